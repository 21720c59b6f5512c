/*
 * Forwards every push broadcast to GcmIntentService and does no work of its own.
 */
package com.dorbevex.client.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.dorbevex.client.service.GcmIntentService;

/**
 * Hands a received push broadcast, action and extras kept, to GcmIntentService while holding a
 * wake lock; GcmIntentService releases it with completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Copies the received intent before setClass, so the one the system delivered stays
        // unchanged.
        startWakefulService(context, new Intent(intent).setClass(context, GcmIntentService.class));
    }
}
