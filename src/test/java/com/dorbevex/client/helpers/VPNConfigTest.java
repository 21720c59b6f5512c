package com.dorbevex.client.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorbevex.client.DorbevexApplication;
import com.obrovex.vpn.api.model.Credential;
import com.obrovex.vpn.api.response.LocationResponse;
import com.obrovex.vpn.api.response.LoginResponse;
import com.obrovex.vpn.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.api.ExternalOpenVPNService;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The connect step after the credentials call: the config made from the server's credentials
 * takes the engine to CONNECTED on the given server.
 */
@RunWith(RobolectricTestRunner.class)
public class VPNConfigTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start(0);
        DorbevexApplication.api().updateEndPoint(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void credentialsConfigReachesConnected() throws Exception {
        final Object[] answer = new Object[1];
        DorbevexApplication.api().login(new Answer<LoginResponse>(answer));
        await(answer);
        answer[0] = null;
        DorbevexApplication.api().credentials(1, new Answer<LocationResponse>(answer));
        await(answer);
        Credential credential = ((LocationResponse) answer[0]).getResponse();

        Context context = RuntimeEnvironment.getApplication();
        String config = VPNConfig.createVPNConfigFromTemplate(context, credential);

        IOpenVPNAPIService engine = IOpenVPNAPIService.Stub.asInterface(
                Robolectric.buildService(ExternalOpenVPNService.class).create().get().onBind(null));
        final List<String> states = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
        engine.registerStatusCallback(new IOpenVPNStatusCallback.Stub() {
            @Override
            public void newStatus(String uuid, String state, String message, String level) {
                states.add(state);
                messages.add(message);
            }
        });
        engine.startVPN(config);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("CONNECTED", states.get(states.size() - 1));
        assertTrue(states.contains("AUTH") && !states.contains("FAILED_CREDENTIALS"));
        assertTrue(messages.get(messages.size() - 1).startsWith("127.0.0.1:1194 (udp)"));
    }

    private static void await(Object[] answer) {
        long deadline = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", answer[0] != null && !(answer[0] instanceof RetrofitError));
    }

    private static class Answer<T> implements Callback<T> {
        private final Object[] answer;

        Answer(Object[] answer) {
            this.answer = answer;
        }

        @Override
        public void success(T value, Response response) {
            answer[0] = value;
        }

        @Override
        public void failure(RetrofitError error) {
            answer[0] = error;
        }
    }
}
