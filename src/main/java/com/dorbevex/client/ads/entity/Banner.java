/*
 * Banner section of the ad settings: a list of places, searched by name, and null for an unknown
 * name.
 */
package com.dorbevex.client.ads.entity;

public class Banner {

  Place.PlaceList places = new Place.PlaceList();

  public Place getPlace(String place) {
    return places.getPlace(place);
  }
}
