package com.dorbevex.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbevex.client.DorbevexApplication;
import com.obrovex.vpn.api.ApiFacade;
import com.obrovex.vpn.api.model.PurchaseData;
import com.obrovex.vpn.api.response.PurchaseResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.obrovex.vpn.server.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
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
 * the in-process API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {
    ApiServer server;
    ApiFacade api;
    /** What the listener heard: "valid 3", "invalid 3", "progress 3" or "error 14". */
    String heard;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start(0);
        api = DorbevexApplication.api();
        api.updateEndPoint(server.url());
        final boolean[] in = new boolean[1];
        api.login(new Callback() {
            @Override
            public void success(Object o, Response response) {
                in[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        });
        await(in);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(boolean[] done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done[0]);
    }

    /** Registers an order for the product as MainActivity.registerPurchase does; its purchase id. */
    int register(String productId) {
        PurchaseData data = new PurchaseData();
        data.setOrderId("GPA." + productId);
        data.setProductId(productId);
        data.setPurchaseToken("token." + productId);
        data.setItemType("subs");
        final int[] id = new int[1];
        final boolean[] done = new boolean[1];
        api.checkPurchase(data, new Callback<PurchaseResponse>() {
            @Override
            public void success(PurchaseResponse purchaseResponse, Response response) {
                id[0] = purchaseResponse.getResponse().purchase_id;
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        });
        await(done);
        return id[0];
    }

    String check(int purchaseId) {
        final boolean[] done = new boolean[1];
        new BillingService().checkPurchase(purchaseId, new BillingService.ValidateListener() {
            @Override
            public void onError(ResponseError error) {
                heard = "error " + error.code;
                done[0] = true;
            }

            @Override
            public void onValid(int purchaseId) {
                heard = "valid " + purchaseId;
                done[0] = true;
            }

            @Override
            public void onInvalid(int purchaseId) {
                heard = "invalid " + purchaseId;
                done[0] = true;
            }

            @Override
            public void onProgress(int purchaseId) {
                heard = "progress " + purchaseId;
                done[0] = true;
            }
        });
        await(done);
        return heard;
    }

    @Test
    public void validatedPurchaseIsValid() {
        server.validateOrderForTest("GPA." + ApiServer.PRODUCTS[0]);
        int id = register(ApiServer.PRODUCTS[0]);
        assertEquals("valid " + id, check(id));
    }

    @Test
    public void unmarkedOrderIsInvalidAndLeavesTheUserFree() {
        int id = register(ApiServer.PRODUCTS[1]);
        assertEquals("invalid " + id, check(id));
        final boolean[] done = new boolean[1];
        api.updateProfile(new Callback() {
            @Override
            public void success(Object o, Response response) {
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        });
        await(done);
        assertFalse(api.dataManager().getProfile().isPaid());
    }

    @Test
    public void unknownPurchaseGivesTheServersError() {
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
            api.updateEndPoint("http://localhost:" + validating.getAddress().getPort());
            assertEquals("progress 7", check(7));
            assertEquals(10, requests.get());
        } finally {
            validating.stop(0);
        }
    }
}
