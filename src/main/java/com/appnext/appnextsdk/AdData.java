package com.appnext.appnextsdk;

/**
 * One ad of the ad network's configuration answer (AdConfigFetcher fills it). Text fields start
 * empty, so a field the answer lacks reads as "" and the ad is refused as incomplete.
 */
class AdData {
    String blurb = "";
    String thumbnailUrl = "";
    String title = "";
    String caption = "";
    String playText = "";
    String campaignId = "";
    String bannerId = "";
    String packageName = "";
    String activityName = "";
    String bannerPubApp = "";
    String zonePubApp = "";
    String affiliateLink = "";
    String clickUrl = "";
    String apkUrl = "";
    String zoneId = "";
    String cacheBuster = "";
    boolean shouldTerminate;
    boolean openInWebView;
    boolean clickInProgress;
    boolean impressionSent;
}
