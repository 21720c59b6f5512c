/*
 * Checks that the start-up registration sends the push token to the server's device record once,
 * and sends it again only after a token refresh. The receiver added in setUp counts each
 * registrationComplete local broadcast in runs. That count is how the test knows a registration
 * run ended even when the run sent nothing. pushId asks the test server which push id it holds for
 * the current user name and device id.
 */
package com.dorbevex.client.gcm;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.obrovex.vpn.api.ApiFacade;
import com.obrovex.vpn.api.response.EmptyResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push registration as the app's start runs it: the token reaches the device's record once, and
 * again only after a token refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {
    @Rule
    public final AppHost host = new AppHost();
    private ApiFacade api;
    /**
     * Raised once per finished registration run, so it reads 2 after the second start.
     */
    private int runs;

    @Before
    public void setUp() throws Exception {
        api = DorbevexApplication.api();
        // Registered before the first start so both runs are counted; the second wait needs the
        // count to reach exactly 2.
        LocalBroadcastManager.getInstance(host.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                runs++;
            }
        }, new IntentFilter("registrationComplete"));
    }


    @Test
    public void tokenSentOnceUntilRefreshed() throws Exception {
        // Fetches the same token the app gets for its sender id, so the server's record can be
        // compared with it.
        final String token = InstanceID.getInstance(host.app).getToken(host.app.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        host.startMain();
        // Waits for both the server record and the sentTokenToServer flag, because the flag is
        // what makes the next start skip sending.
        host.waitFor(() -> token.equals(pushId())
                && PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean("sentTokenToServer", false));

        // Another id on record: the next start must leave it, the token counts as sent (the run
        // decides before it reports complete).
        host.<EmptyResponse>call(cb -> api.pushRegister("other", cb));
        host.startMain();
        host.waitFor(() -> runs == 2);
        assertEquals("other", pushId());

        // A token refresh sends it again.
        host.app.startService(new Intent("com.google.android.gms.iid.InstanceID").setClass(host.app, MyInstanceIDListenerService.class));
        // Starting the instance-id listener the way a refresh is signalled makes the app register
        // again, so the record must return to the token.
        host.waitFor(() -> token.equals(pushId()));
    }

    private String pushId() {
        return host.server.registeredPushId(api.dataManager().getUserName(), api.dataManager().getDeviceId());
    }
}
