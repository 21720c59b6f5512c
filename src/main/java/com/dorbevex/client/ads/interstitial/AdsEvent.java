/*
 * Maps ad event names to enum constants and back. from and toString use the same six names, so a
 * known name survives a round trip and any other name becomes UNKNOWN.
 */
package com.dorbevex.client.ads.interstitial;

public enum AdsEvent {
    UNKNOWN, START, DISCONNECT, CONNECT, BACK, STOP, BANNER;

    /**
     * Matching is exact and case-sensitive. A null argument throws NullPointerException, because a
     * switch on a String dereferences it.
     */
    public static AdsEvent from(String event) {
        switch (event) {
            case "AdOnStart":
                return START;

            case "AdOnDisconnect":
                return DISCONNECT;

            case "AdOnConnect":
                return CONNECT;

            case "AdOnBack":
                return BACK;

            case "AdOnStop":
                return STOP;

            case "AdBanner":
                return BANNER;

            default:
                return UNKNOWN;
        }
    }

    @Override
    public String toString() {
        // UNKNOWN has no case below, so it renders as an empty string, and from("") gives UNKNOWN
        // again.
        String adEvent = "";

        switch (this) {
            case START:
                adEvent = "AdOnStart";
                break;

            case DISCONNECT:
                adEvent = "AdOnDisconnect";
                break;

            case CONNECT:
                adEvent = "AdOnConnect";
                break;

            case BACK:
                adEvent = "AdOnBack";
                break;

            case STOP:
                adEvent = "AdOnStop";
                break;

            case BANNER:
                adEvent = "AdBanner";
                break;
        }

        return adEvent;
    }
}
