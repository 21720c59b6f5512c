/*
 * Each test starts the main screen and waits until the inventory model holds details for
 * PRODUCTS[2], which shows the billing setup finished. The first test walks the premium tab to
 * StoreActivity, checks the text it renders, picks a product, and feeds back the checkout
 * activity's unpaid result. The user must then stay free, with the premium tab still in the
 * drawer. The second test builds an Inventory from the model's details plus one purchase, has the
 * server accept its order, and hands it to the model. That has to lead to paid status and a drawer
 * without the premium tab.
 */
package com.dorbevex.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.BillingCheckoutActivity;
import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.activity.StoreActivity;
import com.dorbevex.client.model.InventoryModel;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obrovex.vpn.server.ApiServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The store through the main screen: the premium tab's store lists the products the billing
 * service describes, a checkout that isn't paid leaves the user free, and an owned purchase that
 * the API server validates makes the user paid. In util's package, to hand the main screen an
 * Inventory as IabHelper's verification fills it: the app's key stays the check of every purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public final AppHost host = new AppHost();
    private MainActivity main;
    private InventoryModel inventoryModel;

    @Before
    public void setUp() throws Exception {
        main = host.startMain();
        // The application's shared model, read both here and by the main screen.
        inventoryModel = DorbevexApplication.getInstance().getInventoryModel();
        // The main screen's billing setup fills the inventory with the profile's products.
        host.waitFor(() -> inventoryModel.getDetails(ApiServer.PRODUCTS[2]) != null);
    }


    @Test
    public void storeListsTheProductsAndAnUnpaidCheckoutLeavesTheUserFree() throws Exception {
        main.onTabSelected(Tabs.PREMIUM);
        ShadowActivity.IntentForResult toStore = shadowOf(main).getNextStartedActivityForResult();
        // The main screen starts the store with request code 29, and the store's result returns
        // under it.
        assertEquals(29, toStore.requestCode);
        Activity store = Robolectric.buildActivity(StoreActivity.class, toStore.intent).setup().get();
        // Descriptions and button labels are built from the SKU details in the model, with the
        // currency code written before the amount.
        assertEquals("1 year for USD 0.42 a month",
                ((TextView) store.findViewById(R.id.text_view_description_1)).getText().toString());
        assertEquals("USD 4.99", ((Button) store.findViewById(R.id.button_description_3)).getText().toString());

        // The second button picks PRODUCTS[1], as the checkout's sku shows; the store finishes
        // with that choice as its result.
        store.findViewById(R.id.button_description_2).performClick();
        assertTrue(store.isFinishing());
        shadowOf(main).receiveResult(toStore.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());

        ShadowActivity.IntentForResult toCheckout = shadowOf(main).getNextStartedActivityForResult();
        // Only created, not resumed: the result it holds at this point is what an unpaid checkout
        // returns.
        Activity checkout = Robolectric.buildActivity(BillingCheckoutActivity.class, toCheckout.intent).create().get();
        assertEquals(ApiServer.PRODUCTS[1], checkout.getIntent().getStringExtra("sku"));
        shadowOf(main).receiveResult(toCheckout.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        host.pump();

        // The toast begins with the user-canceled response code followed by a comma, so the
        // failure is reported by its code.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(
                IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED + ","));
        assertFalse(DorbevexApplication.isPro());
        assertTrue(drawerHas(Tabs.PREMIUM));
    }

    @Test
    public void ownedPurchaseValidatedByTheServerMakesTheUserPaid() throws Exception {
        Inventory inventory = new Inventory();
        for (String sku : ApiServer.PRODUCTS) {
            inventory.addSkuDetails(inventoryModel.getDetails(sku));
        }
        // The purchase JSON names PRODUCTS[0] and order GPA.3301, the order the server is told to
        // accept.
        inventory.addPurchase(new Purchase(IabHelper.ITEM_TYPE_SUBS, "{\"orderId\":\"GPA.3301\",\"packageName\":\""
                + host.app.getPackageName() + "\",\"productId\":\"" + ApiServer.PRODUCTS[0]
                + "\",\"purchaseTime\":1700000000000,\"purchaseToken\":\"token-3301\"}", "signature-3301"));
        // The server must accept the order before the inventory is set, since setting it is what
        // leads to the validation the test then waits on.
        host.server.validateOrderForTest("GPA.3301");
        inventoryModel.setInventory(inventory);

        host.waitFor(() -> DorbevexApplication.isPro());
        // Once the user is paid, the premium item is gone from the drawer.
        assertFalse(drawerHas(Tabs.PREMIUM));
    }

    private boolean drawerHas(Tabs tab) {
        // Linear scan by identifier, returning false when no drawer item carries the tab's id.
        for (IDrawerItem item : main.navigationDrawer.getDrawerItems()) {
            if (item.getIdentifier() == tab.id) {
                return true;
            }
        }
        return false;
    }
}
