/*
 * Tests IabHelper's inventory against a local in-app billing service bound through Robolectric.
 * setUp clears the billing service and registers two products, month as subs and year as inapp. It
 * routes the billing bind intent to that service's binder and creates the helper with the Base64
 * of APP_KEYS' public key. startSetup runs the setup on the main looper and fails with the result
 * text unless it succeeded. The inventory test owns one product signed with the app key and one
 * signed with another key, and expects only the first back.
 */
package com.dorbevex.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.InAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * IabHelper against the billing stand-in. The tests make their own key pairs: the app's key has no
 * private half, so the test's public key goes to IabHelper as MainActivity hands it the app's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IabHelperTest {
    /**
     * Fresh 1024-bit RSA pairs made once per class: APP_KEYS' public half is what the helper
     * verifies with, and OTHER_KEYS signs a purchase that must fail that check.
     */
    static final KeyPair APP_KEYS = keyPair();
    static final KeyPair OTHER_KEYS = keyPair();

    Application app;
    IabHelper helper;

    /**
     * Checked exceptions from the generator are rethrown unchecked so the static initialisers can
     * call it.
     */
    static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() {
        // The billing service's state is static, so clearing it keeps products and ownership from
        // carrying over between tests.
        InAppBillingService.clear();
        InAppBillingService.putProduct("month", "subs", 4990000, "USD", "Month", "One month");
        InAppBillingService.putProduct("year", "inapp", 29990000, "EUR", "Year", "One year");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppBillingService.BIND_ACTION).setPackage(InAppBillingService.PACKAGE),
                new ComponentName(InAppBillingService.PACKAGE, InAppBillingService.class.getName()),
                InAppBillingService.newBinder(app));
        // NO_WRAP keeps the encoded key as one unbroken Base64 string.
        helper = new IabHelper(app, Base64.encodeToString(APP_KEYS.getPublic().getEncoded(), Base64.NO_WRAP));
    }

    void startSetup() {
        // A one-element array lets the anonymous listener store the result, since captured locals
        // must be effectively final.
        final IabResult[] setup = new IabResult[1];
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                setup[0] = result;
            }
        });
        // Binding and the setup callback run on the main looper, so without idling setup[0] would
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(setup[0]), setup[0].isSuccess());
    }

    @Test
    public void inventoryHoldsOnlyPurchasesWhoseSignatureVerifies() throws Exception {
        InAppBillingService.ownForTest("year", APP_KEYS.getPrivate());
        InAppBillingService.ownForTest("month", OTHER_KEYS.getPrivate());
        final Inventory[] inventory = new Inventory[1];
        // The latch is how the test thread waits for the background action to finish filling the
        // inventory.
        final CountDownLatch filled = new CountDownLatch(1);
        // Added before the setup: it waits for it, then runs off the main thread.
        helper.addAction(new IabHelper.IabRunnable() {
            @Override
            public void run() {
                inventory[0] = helper.fillInventory(Arrays.asList("month", "year"));
                filled.countDown();
            }
        });
        startSetup();
        // Ten seconds bounds the wait; await returns false if the action never ran.
        assertTrue(filled.await(10, TimeUnit.SECONDS));

        List<Purchase> purchases = inventory[0].getAllPurchases();
        // Only year survives because month's signature came from OTHER_KEYS; year keeps the inapp
        // type it was registered with.
        assertEquals(1, purchases.size());
        assertEquals("year", purchases.get(0).getSku());
        assertEquals("inapp", purchases.get(0).getItemType());
    }
}
