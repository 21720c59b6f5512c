/*
 * Stand-in for the Play Store's checkout screen that a billing buy intent opens. No one pays
 * here: it finishes at once with RESULT_CANCELED and RESPONSE_CODE 1 (user canceled), unless a
 * test armed InAppBillingService.payNextCheckoutForTest; then RESULT_OK with the signed purchase.
 * Robolectric starts no activity by itself: a test builds this one from the started intent and
 * hands its result to the activity that launched the purchase flow.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BillingCheckoutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = InAppBillingService.checkout(getIntent());
        boolean paid = result.getIntExtra("RESPONSE_CODE", -1) == InAppBillingService.RESULT_OK;
        setResult(paid ? RESULT_OK : RESULT_CANCELED, result);
        // Finishes in onCreate with no screen shown, whereas the Play Store's checkout waits for
        // the user.
        finish();
    }
}
