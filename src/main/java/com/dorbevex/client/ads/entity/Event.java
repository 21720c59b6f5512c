/*
 * Interstitial event entry with named platforms, each given a weight, from which one platform name
 * is drawn at random. Events compare equal by name alone, which EventList relies on to look one up
 * with a probe object.
 */
package com.dorbevex.client.ads.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class Event {

  public String event;
  /**
   * Filled when the settings JSON is parsed.
   */
  List<Platform> platforms;


  public Event() {
  }

  public Event(String eventName) {
    this.event = eventName;
  }

  /**
   * Sorts the platforms by id, in place, and walks them adding up probabilities until the running
   * sum exceeds a random draw in [0, 1). For example, ids 1 (0.5, "a") and 2 (0.3, "b") with a
   * draw of 0.6 give 0.5 and then 0.8, so "b" is returned. A draw of 0.9 exceeds the 0.8 total, so
   * the result is "". The random generator is seeded with the current time on every call.
   */
  public String getPlatform() {
    Random rand = new Random(System.currentTimeMillis());
    double draw = rand.nextDouble();
    Collections.sort(platforms, new Comparator() {

      public int compare(Object o1, Object o2) {
        return compareById((Platform) o1, (Platform) o2);
      }

      public int compareById(Platform p1, Platform p2) {
        return p1.id - p2.id;
      }
    });
    double prob = 0;
    for (Platform platform : platforms) {
      prob += platform.probability;
      if (prob > draw) {
        return platform.name;
      }
    }

    return "";
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Event ? ((Event) o).event.equals(event) : super.equals(o);
  }

  public static class EventList extends ArrayList<Event> {
    /**
     * indexOf calls equals on the probe, which matches the first entry whose event name equals the
     * one given.
     */
    public Event getEvent(String event) {
      int index = this.indexOf(new Event(event));
      if (index != -1)
        return this.get(index);
      return null;
    }
  }

}
