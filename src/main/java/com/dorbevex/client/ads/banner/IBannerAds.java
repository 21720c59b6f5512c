/*
 * Banner contract: the IAdListener callbacks, plus reload, show, hide and the platform name.
 */
package com.dorbevex.client.ads.banner;

import com.dorbevex.client.ads.IAdListener;

public interface IBannerAds extends IAdListener {

    void reload();

    void visible();

    void hide();

    String getPlatform();
}
