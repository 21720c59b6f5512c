/*
 * Runs one sign-in at a time by checking the email and password locally and then sending them
 * through the API's register call. Every stage is reported to observers via SignInObservable. The
 * inProgress flag blocks a second request while one is pending, and lets an observer registered
 * mid-request learn that a request has started.
 */
package com.dorbevex.client.model;

import android.text.TextUtils;

import com.obrovex.vpn.api.exception.UnAccessiblePointException;
import com.obrovex.vpn.api.response.LoginResponse;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignInModel {
    final SignInObservable observable = new SignInObservable(this);
    boolean inProgress;

    public void signIn(String email, String password) {
        // Calls made while a request is pending are dropped without any notification.
        if(inProgress) return;
        // Started is sent before validation, so a rejected email or password still reaches
        // observers as started followed by an internal error.
        observable.dispatchSignInStarted();
        inProgress = true;
        if(!Utils.isEmailValid(email)) {
            inProgress = false;
            observable.dispatchSignInInternalError(R.string.sign_in_incorrect_email);
            return;
        }
        if(TextUtils.isEmpty(password)) {
            inProgress = false;
            observable.dispatchSignInInternalError(R.string.sign_in_incorrect_password);
            return;
        }

        DorbevexApplication.api().register(email, password, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                handleLoginResponse(loginResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // Errors that UnAccessiblePointException.equals matches are not reported here and
                // leave inProgress set.
                if(!UnAccessiblePointException.equals(error)) {
                    inProgress = false;
                    observable.dispatchSignInFailed(error);
                }
            }

            private void handleLoginResponse(final LoginResponse loginResponse, Response response) {
                inProgress = false;
                observable.dispatchSignInSucceeded();
            }
        });
    }

    public void registerObserver(SignInModel.Observer observer) {
        this.observable.registerObserver(observer);
        // Replays only the started event; results already delivered are not repeated.
        if(inProgress) observer.onSignInStarted(this);
    }

    public void unregisterObserver(Observer observer) {
        this.observable.unregisterObserver(observer);
    }

    public interface Observer {
        void onSignInStarted(SignInModel model);
        void onSignInSucceeded(SignInModel model);
        void onSignInFailed(SignInModel model, RetrofitError error);
        void onSignInInternalError(SignInModel model, int resId);
    }
}
