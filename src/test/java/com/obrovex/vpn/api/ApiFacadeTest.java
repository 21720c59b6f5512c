/*
 * Runs the app's credentials call against the test host's server in two failure setups and checks
 * that ResponseError.from turns each resulting RetrofitError into null. The AppHost rule supplies
 * the server. credentialsError returns only after host.waitFor sees the failure callback store its
 * error, so each assertion works on a finished call.
 */
package com.obrovex.vpn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorbevex.client.AppHost;
import com.dorbevex.client.DorbevexApplication;
import com.obrovex.vpn.api.response.LocationResponse;
import com.obrovex.vpn.api.response.ResponseError;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The application's ApiFacade, as DorbevexApplication joins it with its ErrorHandler: no usable
 * error body (no server answering, or a page that is not JSON) gives no ResponseError, which
 * callers take for a network failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiFacadeTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void noUsableBodyGivesNoResponseError() throws Exception {
        // With the server stopped, the call gets no reply at all, so the error comes from the
        // connection rather than from a body.
        host.server.stop();
        assertNull(ResponseError.from(credentialsError()));

        host.answerEvery(404, "<html>Not Found</html>");
        RetrofitError error = credentialsError();
        // The 404 shows this error did carry a reply, so the null below is due to the non-JSON
        // body and not to a missing response.
        assertEquals(404, error.getResponse().getStatus());
        assertNull(ResponseError.from(error));
    }

    private RetrofitError credentialsError() throws Exception {
        // A one-element array, because the anonymous callback can change an array's contents but
        // cannot assign a local variable.
        final RetrofitError[] error = new RetrofitError[1];
        DorbevexApplication.api().credentials(1, new Callback<LocationResponse>() {
            @Override
            public void success(LocationResponse locationResponse, Response response) {
                // Both setups must end in failure, so any success fails the test.
                throw new AssertionError("answered");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                error[0] = retrofitError;
            }
        });
        host.waitFor(() -> error[0] != null);
        return error[0];
    }
}
