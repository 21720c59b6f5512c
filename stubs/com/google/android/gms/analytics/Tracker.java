/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics). Sends nothing over a
 * network: each hit, merged with the values set on the tracker (user id, screen name...), is logged
 * and kept in memory.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final Map<String, String> values = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(values);
        sent.putAll(hit);
        sentHits.add(sent);
        Log.d(TAG, "hit: " + sent);
    }

    /** Not an SDK member: the hits sent so far, for tests to read. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }
}
