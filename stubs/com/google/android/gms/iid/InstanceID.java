/*
 * Stand-in for Google's InstanceID (com.google.android.gms.iid). getToken makes a random token once
 * per sender and scope and keeps it in this install's SharedPreferences, so the same install gets
 * the same token. No server is asked.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid.tokens";

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    /** The tokens live in SharedPreferences, so each call may hand out a new instance. */
    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (TextUtils.isEmpty(authorizedEntity) || TextUtils.isEmpty(scope)) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = authorizedEntity + "|" + scope;
        synchronized (InstanceID.class) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String token = preferences.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}
