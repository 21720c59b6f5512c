/*
 * Pairs a purchase offer's display texts with its store price details and fills price placeholders
 * in those texts. Title and body text go through the same template step, so both show the same
 * formatted price. When no price details are present, the raw template text is returned with
 * placeholders left in place.
 */
package com.dorbevex.client.adapter.model;

import com.obrovex.vpn.api.model.PurchaseInfo;
import com.dorbevex.client.util.SkuDetails;

public class PurchaseSkuInfo {

    public PurchaseInfo purchaseInfo;
    public SkuDetails skuDetails;


    public PurchaseSkuInfo(PurchaseInfo purchaseInfo, SkuDetails skuDetails) {
        this.purchaseInfo = purchaseInfo;
        this.skuDetails = skuDetails;
    }

    public String getPrice() {
        return applyPriceTemplate(purchaseInfo.title, skuDetails);
    }

    public String getDescription() {
        return applyPriceTemplate(purchaseInfo.text, skuDetails);
    }

    public String getShortDescription() {
        return purchaseInfo.short_text;
    }

    /**
     * Featured text is shown only for purchase type 1, and every other type gets an empty string.
     */
    public String getFeaturedText() {
        if(purchaseInfo.type == 1)
            return purchaseInfo.featured_text;
        return "";
    }

    /**
     * Replaces "{price/12}" with the price divided by twelve and "{price}" with the full price,
     * each prefixed by the price code and rounded to two decimals. For example, 11990000 micros
     * gives 11.99, and "{price/12}" becomes the code followed by 1.00.
     */
    private String applyPriceTemplate(String template, SkuDetails skuDetails) {
        if (skuDetails != null) {
            // Micros are millionths of the unit, so dividing by one million yields the unit price
            // as a float.
            float unitPrice = skuDetails.getPrice_amount_micros() / 1000000f;
            // String.format uses the default locale here, so the decimal separator may be a comma
            // on some devices.
            String unitPriceString = String.format("%s %.2f", skuDetails.getPriceCode(), unitPrice / 12);
            String priceString = String.format("%s %.2f", skuDetails.getPriceCode(), unitPrice);
            return template
                    .replace("{price/12}", unitPriceString)
                    .replace("{price}", priceString);
        }
        return template;
    }
}
