/*
 * One weighted ad platform: its name, its share of the random draw, and the id that fixes its
 * order in the cumulative pick.
 */
package com.dorbevex.client.ads.entity;

public class Platform {

    public String name;
    public double probability;
    public int id;
}
