/*
 * Plain data holder for a max and a current count, with a toString for logging.
 */
package com.obrovex.vpn.api.model;

public class Balance {

	public int max;
	public int current;

	public Balance() {
	}

	@Override
	public String toString() {
		return "Balance{" +
				"max=" + max +
				", current=" + current +
				'}';
	}
}
