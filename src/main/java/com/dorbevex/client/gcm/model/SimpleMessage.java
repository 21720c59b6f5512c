/*
 * Holds a push notification's title and text as public fields.
 */
package com.dorbevex.client.gcm.model;

/**
 * The "data" JSON of a type 0 push: the notification's title and text.
 */
public class SimpleMessage {
    public String title;
    public String text;
}
