/*
 * Relays the timer broadcasts sent by TimerConnectionService to a single listener. Tick broadcasts
 * pass the remaining milliseconds, and finish broadcasts call onFinish.
 */
package com.dorbevex.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbevex.client.service.TimerConnectionService;

public class TimerTickReceiver extends BroadcastReceiver {

    private TimerConnectionService.TimerConnectionListener listener;

    public TimerTickReceiver() {

    }

    public void setListener(TimerConnectionService.TimerConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving before setListener is called are dropped, not queued.
        if (intent != null && listener != null) {
            String action = intent.getAction();
            if (action.equals(TimerConnectionService.ON_TICK_BROADCAST_ACTION)) {
                // A tick without the data extra reports 0 ms remaining.
                listener.onTick(intent.getLongExtra(TimerConnectionService.ON_TICK_DATA, 0));
            } else if (action.equals(TimerConnectionService.ON_FINISH_BROADCAST_ACTION)) {
                listener.onFinish();
            }
        }
    }
}
