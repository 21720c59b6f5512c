package com.dorbevex.client;

/**
 * The app's screens as the drawer, the notifications and the activity results name them. The id
 * travels in intents and drawer items; none is -1, which callers use for "no tab".
 */
public enum Tabs {
    UNKNOWN(0),
    PROTECT(1),
    LOCATION(2),
    PROFILE(3),
    PREMIUM(4),
    BONUS(5),
    SIGN_IN(6),
    SIGN_UP(7),
    SIGN_OUT(8),
    SUPPORT(9),
    ABOUT(10),
    SETTINGS(11),
    FORGOT(12),
    CONTINUE(13);

    public final int id;

    Tabs(int id) {
        this.id = id;
    }

    /**
     * An id that names no tab gives UNKNOWN.
     */
    public static Tabs fromValue(int value) {
        for (Tabs tab : values()) {
            if (tab.id == value) {
                return tab;
            }
        }
        return UNKNOWN;
    }
}
