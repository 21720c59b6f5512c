/*
 * Stand-in for Google Cloud Messaging's GoogleCloudMessaging (com.google.android.gms.gcm): the
 * message type of a received push intent and the scope name for InstanceID tokens.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private GoogleCloudMessaging() {
    }

    /** Holds no state, so each call may hand out a new one. */
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    /**
     * The "message_type" extra of a received push, a plain message when it has none; null for an
     * intent that is not a received push.
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
