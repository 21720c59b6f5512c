/*
 * Exercises BillingService.checkPurchase against the test API server through its four listener
 * callbacks. register creates a purchase on the server and returns the id the server assigned.
 * check starts the poll and waits until a callback records an outcome, so each call returns the
 * first outcome string. Tests that need a session log in first. The poll test never logs in;
 * instead it makes every request answer status "0".
 */
package com.dorbevex.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.obrovex.vpn.api.model.PurchaseData;
import com.obrovex.vpn.api.response.LoginResponse;
import com.obrovex.vpn.api.response.PurchaseResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.obrovex.vpn.server.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The purchase poll that MainActivity runs for a purchase the server is still validating, against
 * the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {
    @Rule
    public final AppHost host = new AppHost();
    /** What the listener heard: "valid 3", "invalid 3", "progress 3" or "error 14". */
    String heard;

    /** Registers an order for the product as MainActivity.registerPurchase does; its purchase id. */
    int register(String productId) throws Exception {
        PurchaseData data = new PurchaseData();
        // Order id and token are built from the product id, which keeps the order of each
        // registered product distinct.
        data.setOrderId("GPA." + productId);
        data.setProductId(productId);
        data.setPurchaseToken("token." + productId);
        data.setItemType("subs");
        PurchaseResponse purchase = host.call(cb -> DorbevexApplication.api().checkPurchase(data, cb));
        // The server assigns purchase_id, and that id, not the order id, is what checkPurchase
        // polls.
        return purchase.getResponse().purchase_id;
    }

    String check(int purchaseId) throws Exception {
        // Cleared first because the wait ends on the first non-null value; a value left from an
        // earlier check would end it at once.
        heard = null;
        new BillingService().checkPurchase(purchaseId, new BillingService.ValidateListener() {
            @Override
            public void onError(ResponseError error) {
                heard = "error " + error.code;
            }

            @Override
            public void onValid(int purchaseId) {
                heard = "valid " + purchaseId;
            }

            @Override
            public void onInvalid(int purchaseId) {
                heard = "invalid " + purchaseId;
            }

            @Override
            public void onProgress(int purchaseId) {
                heard = "progress " + purchaseId;
            }
        });
        host.waitFor(() -> heard != null);
        return heard;
    }

    @Test
    public void unmarkedOrderIsInvalidAndLeavesTheUserFree() throws Exception {
        host.<LoginResponse>call(cb -> DorbevexApplication.api().login(cb));
        // PRODUCTS[1]'s order is never marked valid on the server, so the check must come back
        // invalid.
        int id = register(ApiServer.PRODUCTS[1]);
        assertEquals("invalid " + id, check(id));
        // Refreshing the profile afterwards shows that the invalid verdict granted no paid status.
        host.<LoginResponse>call(cb -> DorbevexApplication.api().updateProfile(cb));
        assertFalse(DorbevexApplication.api().dataManager().getProfile().isPaid());
    }

    @Test
    public void unknownPurchaseGivesTheServersError() throws Exception {
        host.<LoginResponse>call(cb -> DorbevexApplication.api().login(cb));
        // 999 was never registered, so the server's error with code 14 is passed on through
        // onError.
        assertEquals("error 14", check(999));
    }

    /** A purchase that stays in progress is asked about ten times, then reported in progress. */
    @Test
    public void pollStopsAfterTenRequests() throws Exception {
        // Every request now gets HTTP 200 with status "0", and the returned counter counts them;
        // 10 shows the poll gave up after ten asks. Id 7 needn't exist because the answers are
        // fixed.
        AtomicInteger requests = host.answerEvery(200, "{\"response\":{\"status\":\"0\"}}");
        assertEquals("progress 7", check(7));
        assertEquals(10, requests.get());
    }
}
