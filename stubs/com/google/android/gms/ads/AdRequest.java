/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads) and its Builder. A request
 * carries no options here; the app only builds plain ones.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** Error code the stand-in ads report when a load lacks its ad unit id or size. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
