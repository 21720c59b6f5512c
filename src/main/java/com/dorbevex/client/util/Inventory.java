/*
 * Keeps the results of an inventory query in two maps keyed by SKU. The package-private add
 * methods fill them and the public getters read them. A second details entry or purchase for the
 * same SKU replaces the first.
 */
package com.dorbevex.client.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What IabHelper.fillInventory found: the SKU details of the products asked for and the purchases
 * the user owns whose signatures verified.
 */
public class Inventory {
    final Map<String, SkuDetails> skuMap = new HashMap<>();
    final Map<String, Purchase> purchaseMap = new HashMap<>();

    Inventory() {
    }

    /** Returns null for a product the store did not describe. */
    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public List<Purchase> getAllPurchases() {
        // Each call returns a new list, so callers can change it without touching the map. Its
        // order follows the HashMap's and is not fixed.
        return new ArrayList<>(purchaseMap.values());
    }

    void addSkuDetails(SkuDetails details) {
        skuMap.put(details.sku, details);
    }

    void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}
