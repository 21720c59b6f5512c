/*
 * Runs a countdown that disconnects the VPN when it expires, driven by the action in each start
 * intent. Reset starts a fresh timer from the configured value, reconnect resumes from the
 * remaining time saved in preferences, and stop cancels. The start action does nothing here. Each
 * tick saves the remaining time and broadcasts it, and both expiry and service destruction
 * broadcast a finish, which TimerTickReceiver relays to its listener. The timer is held in a
 * static field, so it outlives any one service instance.
 */
package com.dorbevex.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.helpers.HideninjaNotificationManager;

public class TimerConnectionService extends Service {

    private static final String TAG = TimerConnectionService.class.getSimpleName();
    public static final String ON_START_TIMER_ACTION = "com.dorbevex.client.start_timer";
    public static final String ON_RESET_TIMER_ACTION = "com.dorbevex.client.reset_timer";
    public static final String ON_RECONNECT_TIMER_ACTION = "com.dorbevex.client.reconnect";
    public static final String ON_TICK_BROADCAST_ACTION = "com.dorbevex.client.TIMER_ON_TICK";
    public static final String ON_TICK_DATA = "com.dorbevex.client.ON_TICK_STATUS";
    public static final String ON_FINISH_BROADCAST_ACTION = "com.dorbevex.client.TIMER_ON_FINISH";

    /**
     * Static, so every instance of the service cancels and replaces the same timer.
     */
    private static CountDownTimer timer;
    /**
     * Last remaining milliseconds seen by this instance; onDestroy saves it so a reconnect can
     * resume.
     */
    long remainingTime = 0;

    public interface TimerConnectionListener {
        void onTick(long msFinished);
        void onFinish();
    }

    public TimerConnectionService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HLog.d(TAG, "onstart command");
        if(intent != null && intent.getAction() != null) {
            HLog.d(TAG, intent.getAction());
            if (intent.getAction().equals(ON_RESET_TIMER_ACTION)) {
                startTimerFromConfig();
            } else if(!intent.getAction().equals(ON_START_TIMER_ACTION)) {
                if (intent.getAction().equals(ON_RECONNECT_TIMER_ACTION)) {
                    restoreTimer();
                } else if (intent.getAction().equals("com.dorbevex.client.stop")) {
                    cancelTimer();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void restoreTimer() {
        remainingTime = getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", MODE_PRIVATE).getLong("remaining_time", 0);

        // Zero means nothing was saved or the last timer ran out, so a fresh timer comes from
        // config instead.
        if (remainingTime == 0) {
            startTimerFromConfig();
        } else {
            HLog.d(TAG, "millisUntilFinished time: " + remainingTime);
            // Cancelling first keeps two countdowns from running and broadcasting at once.
            cancelTimer();
            startTimer(remainingTime);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
        // Saves before cancelling; cancel fires no callback, so remainingTime still holds the last
        // tick's value.
        saveRemainingTime(remainingTime);
        cancelTimer();
        sendBroadcast(new Intent(ON_FINISH_BROADCAST_ACTION));
        HLog.d("TimerConnectionService.onDestroy", "call");
        super.onDestroy();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimerFromConfig() {
        if (DorbevexApplication.api().dataManager().enableTimer()) {
            // The timer value is in seconds, so 600 becomes 600000 ms.
            long millis = DorbevexApplication.api().dataManager().getTimerValue() * 1000;
            HLog.d(TAG, "remaining time: " + millis);

            // The old timer is cancelled even when the new value is zero or less, so such a config
            // just stops any countdown.
            cancelTimer();
            if (millis > 0) {
                startTimer(millis);
            }
        }
    }

    private void startTimer(final long millisInFuture) {
        // Ticks once a second, and each tick writes to preferences so restoreTimer can pick the
        // time up later.
        timer = new CountDownTimer(millisInFuture, 1000) {

            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                saveRemainingTime(millisUntilFinished);
                Intent intent = new Intent(ON_TICK_BROADCAST_ACTION).putExtra(ON_TICK_DATA, millisUntilFinished);
                sendBroadcast(intent);
            }

            // On expiry the saved time is cleared, so a reconnect starts from config, the VPN is
            // disconnected, listeners are told, and a notification is shown.
            public void onFinish() {
                remainingTime = 0;
                saveRemainingTime(0);
                VpnConnectorService.disconnect(TimerConnectionService.this);
                sendBroadcast(new Intent(ON_FINISH_BROADCAST_ACTION));
                showFinishNotification();
            }
        }.start();
    }

    final void showFinishNotification() {
        HideninjaNotificationManager.showNotificationFromService(this, getString(R.string.app_name), getString(R.string.timer_is_over));
    }

    final void saveRemainingTime(long remainingTime) {
        // Failures while saving are swallowed, so a lost write only means a reconnect resumes from
        // an older value or from config.
        try {
            getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", MODE_PRIVATE).edit().putLong("remaining_time", remainingTime).apply();
        } catch (Exception ignored) {
        }
    }
}
