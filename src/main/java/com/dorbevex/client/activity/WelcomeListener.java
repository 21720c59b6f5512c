/*
 * Callback through which a component asks its host to move to a given welcome screen.
 */
package com.dorbevex.client.activity;

public interface WelcomeListener {
    void goScreen(WelcomeActivity.SCREEN s);
}
