/*
 * Stand-in for MoPub's MoPubErrorCode (com.mopub.mobileads): why an interstitial failed to load.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
