/*
 * Intercepts ContextImpl.bindService under Robolectric, adds each bind Intent to one static set
 * shared by all test code, and then lets the default shadow carry on as usual.
 */
package com.dorbevex.client;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Robolectric lists each bindService intent among the started services; this shadow notes them, so
 * that AppHost hands a command only to a service that was started.
 */
@Implements(className = "android.app.ContextImpl")
public class BindRecordingContextImpl extends ShadowContextImpl {
    /**
     * Keyed by identity, so two equal Intents stay separate and a lookup matches only the object
     * that was bound. It is synchronized for access from more than one thread.
     */
    static final Set<Intent> BOUND = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        BOUND.add(service);
        return super.bindService(service, connection, flags);
    }
}
