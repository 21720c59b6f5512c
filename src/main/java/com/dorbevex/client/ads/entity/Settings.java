/*
 * Root of the ad settings JSON that Gson parses, holding the banner and interstitial sections.
 */
package com.dorbevex.client.ads.entity;

public class Settings {

  public Banner banner;
  public Interstitial interstitial;
}
