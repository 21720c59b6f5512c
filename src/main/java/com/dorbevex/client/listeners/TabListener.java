/*
 * Screens call this on their host to switch tabs; the Bundle form passes arguments to the new
 * screen.
 */
package com.dorbevex.client.listeners;

import android.os.Bundle;

import com.dorbevex.client.Tabs;

/**
 * Implemented by the hosts that switch screens when a fragment asks for a tab; extras carry
 * arguments for the tab's screen.
 */
public interface TabListener {
    void onTabSelected(Tabs tab);

    void onTabSelected(Tabs tab, Bundle extras);
}
