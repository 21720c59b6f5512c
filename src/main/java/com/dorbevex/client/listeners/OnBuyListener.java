/*
 * Callback for a buy request, passing the SKU string of the chosen item.
 */
package com.dorbevex.client.listeners;

public interface OnBuyListener {
    void onBuy(String sku);
}
