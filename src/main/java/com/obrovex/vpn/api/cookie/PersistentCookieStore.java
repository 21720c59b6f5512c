/*
 * Mirrors cookies in two places: an in-memory map from host to (key to cookie), and
 * SharedPreferences, where each value is the Base64 of a serialized SerializableHttpCookie. The
 * constructor rebuilds the map from every stored entry. After that, add, get, remove and removeAll
 * change both copies together, writing with apply. get also drops expired cookies from both
 * copies, and getCookies goes through get for each host. All public methods synchronize on the
 * store, and getCookies can call get because the lock is reentrant.
 */
package com.obrovex.vpn.api.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cookie store kept in SharedPreferences, so the session survives a restart. Cookies are kept
 * per host of the URI they came from; each one is saved under "host|name|path" as a
 * SerializableHttpCookie in Base64.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREF_NAME = "hideninja.cookies";

    private final SharedPreferences prefs;
    /**
     * The outer key is the URI host. The inner key is the same "host|name|path" string used as the
     * preference key, so one key removes a cookie from both copies.
     */
    private final Map<String, Map<String, HttpCookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // A value that fails to decode comes back null and is skipped.
            HttpCookie cookie = decode(String.valueOf(entry.getValue()));
            // indexOf > 0 requires a non-empty host before the first '|'. For example, key
            // "a.com|sid|/" is filed under host "a.com".
            if (cookie != null && key.indexOf('|') > 0) {
                host(key.substring(0, key.indexOf('|'))).put(key, cookie);
            }
        }
    }

    /**
     * Returns the host's inner map, creating and registering an empty one on first use.
     */
    private Map<String, HttpCookie> host(String host) {
        Map<String, HttpCookie> map = cookies.get(host);
        if (map == null) {
            map = new HashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    /**
     * Both name and path go into the key, so same-named cookies on different paths are kept apart.
     * A null path becomes the text "null" in the key.
     */
    private static String key(String host, HttpCookie cookie) {
        return host + "|" + cookie.getName() + "|" + cookie.getPath();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        String key = key(uri.getHost(), cookie);
        // An incoming expired cookie acts as a deletion: it removes any stored cookie under the
        // same key instead of being stored.
        if (cookie.hasExpired()) {
            host(uri.getHost()).remove(key);
            prefs.edit().remove(key).apply();
        } else {
            host(uri.getHost()).put(key, cookie);
            prefs.edit().putString(key, encode(cookie)).apply();
        }
    }

    /**
     * The cookies of the URI's host; expired ones are dropped on the way.
     */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        // A host never seen gives an empty list, without creating its map or opening an editor.
        Map<String, HttpCookie> map = cookies.get(uri.getHost());
        if (map == null) return result;
        // One editor collects all the removals so they are applied together after the loop.
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<Map.Entry<String, HttpCookie>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, HttpCookie> entry = it.next();
            if (entry.getValue().hasExpired()) {
                editor.remove(entry.getKey());
                // Removing through the iterator keeps the walk over the entry set valid while
                // entries are dropped.
                it.remove();
            } else {
                result.add(entry.getValue());
            }
        }
        editor.apply();
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (String host : new ArrayList<>(cookies.keySet())) {
            result.addAll(get(URI.create("http://" + host)));
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (String host : cookies.keySet()) {
            try {
                result.add(new URI("http", host, null, null));
            } catch (URISyntaxException ignored) {
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String key = key(uri.getHost(), cookie);
        Map<String, HttpCookie> map = cookies.get(uri.getHost());
        // Returns false when the host has no map or no cookie under that key, and then leaves the
        // preferences untouched.
        if (map == null || map.remove(key) == null) return false;
        prefs.edit().remove(key).apply();
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        // Reports whether any host map existed, even one already emptied by earlier removals.
        boolean had = !cookies.isEmpty();
        cookies.clear();
        // clear() wipes the whole preferences file, including entries the constructor could not
        // decode.
        prefs.edit().clear().apply();
        return had;
    }

    private static String encode(HttpCookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Base64 with NO_WRAP gives one line with no breaks, matching the flags decode uses.
            // An IOException gives the empty string instead of throwing.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Null for a value that does not read back as a cookie.
     */
    private static HttpCookie decode(String value) {
        try {
            // Any failure gives null instead of reaching the constructor's loop: bad Base64, bytes
            // that are not a serialized object, or an object of another class.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
