/*
 * Holds the one value read from an error's details object, seconds_left, as a long.
 */
package com.obrovex.vpn.api.model;

/**
 * Details of the daily bonus error: seconds until the bonus can be obtained again.
 */
public class DailyBonusErrorDetails {
	public long seconds_left;
}
