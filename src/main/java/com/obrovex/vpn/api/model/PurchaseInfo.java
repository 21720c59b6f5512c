/*
 * Describes a purchasable item by inapp_id, with display text, a type code and an optional parent
 * id. The nested PurchaseList, an ArrayList of these, can rearrange itself so that promo items
 * come first, each linked to its parent through parentPurchase. Parents matched this way are
 * dropped from the rest of the list.
 */
package com.obrovex.vpn.api.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseInfo {

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_FEATURED = 1;
	public static final int TYPE_PROMO = 2;

	public String inapp_id;
	public String title;
	public String text;
	public String short_text;
	public String featured_text;
	public String parent;
	public PurchaseInfo parentPurchase;
	public int type;

	/**
	 * Compares only inapp_id, which lets getPackPurchases find a parent with a probe object that
	 * holds nothing but the id.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PurchaseInfo) {
			return  ((PurchaseInfo) o).inapp_id.equals(this.inapp_id);
		}
		return super.equals(o);
	}

	public static class PurchaseList extends ArrayList<PurchaseInfo> {
	    /**
	     * Mutates this list: promo entries are taken out, and each promo's parent, found by
	     * inapp_id, is attached to it and removed. The result is the promos followed by what
	     * remains. For example, [A, B (promo, parent A), C] returns [B with parentPurchase A, C],
	     * and this list itself ends as [C]. With no non-empty parent anywhere, this same list is
	     * returned untouched.
	     */
	    public List<PurchaseInfo> getPackPurchases() {
	        if(hasParentPurchases()) {
	            List<PurchaseInfo> newList = extractPromoPurchases();
	            for (PurchaseInfo packPurchase : newList) {
	                PurchaseInfo parent = new PurchaseInfo();
	                parent.inapp_id = packPurchase.parent;
	                int index = indexOf(parent);
	                if(index >= 0) {
	                    packPurchase.parentPurchase = get(index);
	                    remove(index);
	                }
	            }
	            newList.addAll(this);
	            return newList;
	        }
	        return this;
	    }

	    private List<PurchaseInfo> extractPromoPurchases() {
	        // Removes through the iterator, so entries can be dropped mid-loop without a
	        // ConcurrentModificationException; the promos keep their original order.
	        Iterator<PurchaseInfo> it = iterator();
	        List<PurchaseInfo> purchases = new ArrayList<>();

	        while (it.hasNext()) {
	            PurchaseInfo purchase = it.next();
	            if (purchase.type == PurchaseInfo.TYPE_PROMO) {
	                it.remove();
	                purchases.add(purchase);
	            }
	        }
	        return purchases;
	    }

	    /**
	     * Checks every entry, not only promos, so a non-promo entry with a parent also triggers
	     * the rearrangement.
	     */
	    private boolean hasParentPurchases() {
	        for (PurchaseInfo purchase : this) {
	            if( !TextUtils.isEmpty(purchase.parent)) return true;
	        }
	        return false;
	    }
	}
}
