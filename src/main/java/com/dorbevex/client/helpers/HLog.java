package com.dorbevex.client.helpers;

/**
 * Every method is empty, so nothing is logged, but callers still build their message strings.
 */
public class HLog {

    // logging is disabled
    public static void e(String tag, String msg) {
    }

    // logging is disabled
    public static void d(String tag, String msg) {
    }
}
