/*
 * Parses one purchase's JSON once, in the constructor, into the fields the getters return. The raw
 * JSON and the signature are kept beside them, and toString shows the item type with the raw JSON.
 */
package com.dorbevex.client.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item bought from the store, read from the purchase data JSON that the billing service
 * returns, with the signature that came beside it.
 */
public class Purchase {
    String itemType;
    String orderId;
    String packageName;
    String sku;
    long purchaseTime;
    String token;
    String originalJson;
    String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(originalJson);
        // optString and optLong give "" or 0 for a missing key instead of throwing, so only JSON
        // that cannot be parsed raises JSONException here.
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        // The token comes from "token". When that key is absent it falls back to "purchaseToken",
        // and with neither key it is the empty string.
        token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    public String getItemType() { return itemType; }
    public String getOrderId() { return orderId; }
    public String getPackageName() { return packageName; }
    public String getSku() { return sku; }
    public long getPurchaseTime() { return purchaseTime; }
    public String getToken() { return token; }

    @Override
    public String toString() { return "PurchaseInfo(type:" + itemType + "):" + originalJson; }
}
