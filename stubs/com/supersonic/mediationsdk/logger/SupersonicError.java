/*
 * Stand-in for Supersonic's SupersonicError (com.supersonic.mediationsdk.logger): an error message
 * handed to the offerwall listener.
 */
package com.supersonic.mediationsdk.logger;

public class SupersonicError {

    private final String errorMessage;

    /**
     * Only a message is kept here; Supersonic's errors also carry a numeric error code.
     */
    public SupersonicError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
