/*
 * Life-cycle callbacks for an ad: opened, closed, loaded, failed to load and clicked.
 */
package com.dorbevex.client.ads;

public interface IAdListener {

    void onOpened();
    void onClosed();
    void onLoaded();
    void onFailed();
    void onClick();
}
