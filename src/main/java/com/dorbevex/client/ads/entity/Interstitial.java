/*
 * Interstitial section of the ad settings: maps an ad event to a platform name drawn from that
 * event's weighted list.
 */
package com.dorbevex.client.ads.entity;

import com.dorbevex.client.ads.interstitial.AdsEvent;

public class Interstitial {

  private Event.EventList events;

  /**
   * Looks up the event by the string form of adsEvent; an unknown event gives "" rather than null.
   */
  public String getPlatform(AdsEvent adsEvent) {
    Event event = this.events.getEvent(adsEvent.toString());
    return event == null ? "" : event.getPlatform();
  }

  /**
   * False both when the list was never set and when it is empty.
   */
  public boolean hasEvents() {
    return this.events != null && this.events.size() > 0;
  }
}
