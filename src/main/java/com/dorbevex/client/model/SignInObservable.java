/*
 * Fans each sign-in event out to every registered SignInModel observer, passing the owning model
 * so an observer can tell which model fired.
 */
package com.dorbevex.client.model;

import android.database.Observable;

import retrofit.RetrofitError;

class SignInObservable extends Observable<SignInModel.Observer> {
    final SignInModel model;

    SignInObservable(SignInModel model) {
        this.model = model;
    }

    public void dispatchSignInStarted() {
        // mObservers is the protected list kept by android.database.Observable, which throws if
        // the same observer is registered twice.
        for(SignInModel.Observer observer :mObservers) {
            observer.onSignInStarted(model);
        }
    }

    public void dispatchSignInSucceeded() {
        for(SignInModel.Observer observer :mObservers) {
            observer.onSignInSucceeded(model);
        }
    }

    public void dispatchSignInFailed(RetrofitError error) {
        for(SignInModel.Observer observer :mObservers) {
            observer.onSignInFailed(model, error);
        }
    }

    public void dispatchSignInInternalError(int resId) {
        for(SignInModel.Observer observer :mObservers) {
            observer.onSignInInternalError(model, resId);
        }
    }
}
