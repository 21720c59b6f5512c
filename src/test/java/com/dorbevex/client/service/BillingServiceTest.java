package com.dorbevex.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.obrovex.vpn.api.model.PurchaseData;
import com.obrovex.vpn.api.response.PurchaseResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.obrovex.vpn.server.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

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

    @SuppressWarnings("rawtypes")
    void signIn() throws Exception {
        final boolean[] done = new boolean[1];
        DorbevexApplication.api().login(new Failing() {
            @Override
            public void success(Object o, Response response) {
                done[0] = true;
            }
        });
        host.waitFor(() -> done[0]);
    }

    /** Registers an order for the product as MainActivity.registerPurchase does; its purchase id. */
    int register(String productId) throws Exception {
        PurchaseData data = new PurchaseData();
        data.setOrderId("GPA." + productId);
        data.setProductId(productId);
        data.setPurchaseToken("token." + productId);
        data.setItemType("subs");
        final int[] id = new int[1];
        DorbevexApplication.api().checkPurchase(data, new Failing<PurchaseResponse>() {
            @Override
            public void success(PurchaseResponse purchaseResponse, Response response) {
                id[0] = purchaseResponse.getResponse().purchase_id;
            }
        });
        host.waitFor(() -> id[0] != 0);
        return id[0];
    }

    String check(int purchaseId) throws Exception {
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
    @SuppressWarnings("rawtypes")
    public void unmarkedOrderIsInvalidAndLeavesTheUserFree() throws Exception {
        signIn();
        int id = register(ApiServer.PRODUCTS[1]);
        assertEquals("invalid " + id, check(id));
        final boolean[] done = new boolean[1];
        DorbevexApplication.api().updateProfile(new Failing() {
            @Override
            public void success(Object o, Response response) {
                done[0] = true;
            }
        });
        host.waitFor(() -> done[0]);
        assertFalse(DorbevexApplication.api().dataManager().getProfile().isPaid());
    }

    @Test
    public void unknownPurchaseGivesTheServersError() throws Exception {
        signIn();
        assertEquals("error 14", check(999));
    }

    /** A purchase that stays in progress is asked about ten times, then reported in progress. */
    @Test
    public void pollStopsAfterTenRequests() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        HttpServer validating = HttpServer.create(new InetSocketAddress(0), 0);
        validating.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"response\":{\"status\":\"0\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        validating.start();
        try {
            DorbevexApplication.api().updateEndPoint("http://localhost:" + validating.getAddress().getPort());
            assertEquals("progress 7", check(7));
            assertEquals(10, requests.get());
        } finally {
            validating.stop(0);
        }
    }

    /** A callback whose failure fails the test. */
    abstract static class Failing<T> implements Callback<T> {
        @Override
        public void failure(RetrofitError error) {
            throw new AssertionError(error);
        }
    }
}
