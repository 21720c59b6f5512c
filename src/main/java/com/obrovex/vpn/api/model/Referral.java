/*
 * A type with no fields, so each referral entry maps to an empty object.
 */
package com.obrovex.vpn.api.model;

/**
 * Entry of the profile's referrals list. The client reads none of its fields.
 */
public class Referral {

	public Referral() {
	}
}
