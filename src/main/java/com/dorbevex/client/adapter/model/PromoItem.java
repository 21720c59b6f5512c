/*
 * Plain holder for a promo card: an image resource id, a title and a description, all public and
 * set by the constructor.
 */
package com.dorbevex.client.adapter.model;

public class PromoItem {

    public int imageRes;
    public String description;
    public String title;

    public PromoItem(int imageRes, String title, String description) {
        this.imageRes = imageRes;
        this.description = description;
        this.title = title;
    }
}
