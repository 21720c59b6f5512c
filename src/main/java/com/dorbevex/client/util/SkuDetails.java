/*
 * Parses a SKU details JSON in the constructor into the product id, type, price and currency
 * fields that the getters return. The raw JSON is kept for toString.
 */
package com.dorbevex.client.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product of the store as the billing service describes it, read from its SKU details JSON
 * (productId, type, price, price_amount_micros, price_currency_code, title, description).
 */
public class SkuDetails {
    String sku;
    String type;
    long priceAmountMicros;
    String priceCurrencyCode;
    String json;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        // The JSON's own "type" wins, and the itemType argument is used only when that key is
        // missing. For example, itemType "subs" with {"productId":"a"} gives type "subs".
        type = o.optString("type", itemType);
        // A missing price_amount_micros gives 0 and a missing price_currency_code gives "", not an
        // error.
        priceAmountMicros = o.optLong("price_amount_micros");
        priceCurrencyCode = o.optString("price_currency_code");
    }

    /** The item type, "inapp" or "subs", as launchPurchaseFlow takes it. */
    public String getType() { return type; }
    /** The price in millionths of the currency unit: 4990000 is 4.99. */
    public long getPrice_amount_micros() { return priceAmountMicros; }
    /** The ISO 4217 currency code of the price, e.g. "USD". */
    public String getPriceCode() { return priceCurrencyCode; }

    @Override
    public String toString() { return "SkuDetails:" + json; }
}
