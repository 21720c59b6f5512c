package com.appnext.appnextsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad network's cookies, shared by the SDK's requests and kept across restarts.
 */
final class CookieStorage {

    private static final String PREFS = "adnetwork_cookies";
    private static BasicCookieStore store;

    private CookieStorage() {
    }

    /** A request context carrying the stored cookies (read from the preferences the first time). */
    static synchronized HttpContext createHttpContext(Context context) {
        if (store == null) {
            store = new BasicCookieStore();
            try {
                JSONArray saved = new JSONArray(prefs(context).getString("cookies", "[]"));
                for (int i = 0; i < saved.length(); i++) {
                    JSONObject o = saved.getJSONObject(i);
                    BasicClientCookie cookie = new BasicClientCookie(o.getString("name"), o.getString("value"));
                    cookie.setDomain(o.getString("domain"));
                    cookie.setPath(o.optString("path", "/"));
                    if (o.has("expiry")) {
                        cookie.setExpiryDate(new Date(o.getLong("expiry")));
                    }
                    store.addCookie(cookie);
                }
            } catch (JSONException e) {
            }
        }
        HttpContext httpContext = new BasicHttpContext();
        httpContext.setAttribute(ClientContext.COOKIE_STORE, store);
        return httpContext;
    }

    /** Saves the cookies the last answers set; expired ones are dropped. */
    static synchronized void saveCookies(Context context) {
        if (store == null) {
            return;
        }
        store.clearExpired(new Date());
        JSONArray saved = new JSONArray();
        try {
            for (Cookie cookie : store.getCookies()) {
                JSONObject o = new JSONObject().put("name", cookie.getName()).put("value", cookie.getValue())
                        .put("domain", cookie.getDomain()).put("path", cookie.getPath());
                if (cookie.getExpiryDate() != null) {
                    o.put("expiry", cookie.getExpiryDate().getTime());
                }
                saved.put(o);
            }
        } catch (JSONException e) {
        }
        prefs(context).edit().putString("cookies", saved.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
