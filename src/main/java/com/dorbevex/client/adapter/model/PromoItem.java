package com.dorbevex.client.adapter.model;

/**
 * Plain holder for one promo entry; title and description are held as strings.
 */
public class PromoItem {

    public int imageRes;
    public String descriptionRes;
    public String titleRes;

    public PromoItem(int imageRes, String titleRes, String descriptionRes) {
        this.imageRes = imageRes;
        this.descriptionRes = descriptionRes;
        this.titleRes = titleRes;
    }
}
