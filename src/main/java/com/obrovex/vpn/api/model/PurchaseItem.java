/*
 * Pairs a numeric purchase id with a Status.State value.
 */
package com.obrovex.vpn.api.model;

public class PurchaseItem {
	public int purchase_id;
	public Status.State status;
}
