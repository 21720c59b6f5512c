/*
 * Builds a PurchaseList by hand and checks which entries getPackPurchases returns, in what order,
 * and how it links a promo to its parent. The purchase helper sets only inapp_id, type and parent.
 */
package com.obrovex.vpn.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseInfoTest {

    /** Store buttons: a promo comes first with its parent attached, even a parent left at index 0. */
    @Test
    public void promoGetsParentAtFirstIndex() {
        PurchaseInfo.PurchaseList list = new PurchaseInfo.PurchaseList();
        PurchaseInfo year = purchase("vpn_year", PurchaseInfo.TYPE_FEATURED, null);
        // The promo names its parent by the parent's inapp_id, "vpn_year".
        PurchaseInfo promo = purchase("vpn_year_promo", PurchaseInfo.TYPE_PROMO, "vpn_year");
        PurchaseInfo month = purchase("vpn_month", PurchaseInfo.TYPE_NORMAL, null);
        // year goes in first so that the parent sits at index 0, which is the case the test's name
        // covers.
        list.add(year);
        list.add(promo);
        list.add(month);

        List<PurchaseInfo> packs = list.getPackPurchases();
        // Three entries give two packs: year is not a pack of its own and is reached only through
        // promo.parentPurchase.
        assertEquals(2, packs.size());
        assertSame(promo, packs.get(0));
        assertSame(year, promo.parentPurchase);
        assertSame(month, packs.get(1));
    }

    private static PurchaseInfo purchase(String id, int type, String parent) {
        PurchaseInfo info = new PurchaseInfo();
        info.inapp_id = id;
        info.type = type;
        info.parent = parent;
        return info;
    }
}
