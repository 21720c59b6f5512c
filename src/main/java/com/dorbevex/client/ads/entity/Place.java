/*
 * Banner place entry with a weighted list of platforms, from which one name is drawn each time a
 * banner is created there. Places compare equal by name alone, so PlaceList can find one with a
 * probe Place.
 */
package com.dorbevex.client.ads.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class Place {

  public String place;
  List<Platform> platforms;

  public Place(String place) {
    this.place = place;
  }

  /**
   * Sorts the platforms by id, which reorders the stored list, then accumulates probabilities in
   * that order and returns the first name whose running total exceeds the draw. For example, with
   * weights 0.2 for id 1 and 0.7 for id 2, a draw of 0.1 picks id 1, 0.5 picks id 2 and 0.95 picks
   * none, which gives "".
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
    return o instanceof Place ? ((Place) o).place.equals(place) : super.equals(o);
  }

  public static class PlaceList extends ArrayList<Place> {
    /**
     * Returns the first place whose name equals the given one, or null when no place matches.
     */
    public Place getPlace(String place) {
      int index = this.indexOf(new Place(place));
      if (index != -1)
        return this.get(index);
      return null;
    }
  }

}
