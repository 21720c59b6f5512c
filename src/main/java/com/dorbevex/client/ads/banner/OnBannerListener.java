/*
 * Banner events reported back to the owner, each passing the banner that raised it; clicks are not
 * included.
 */
package com.dorbevex.client.ads.banner;

public interface OnBannerListener {

    void onOpened(BaseBanner baseBanner);
    void onClosed(BaseBanner baseBanner);
    void onLoaded(BaseBanner baseBanner);
    void onFailed(BaseBanner baseBanner);
}
