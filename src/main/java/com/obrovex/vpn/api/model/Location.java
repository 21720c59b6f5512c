/*
 * A location with an id, a name, a country and a premium flag, compared by id alone. getCode
 * returns "" unless the country is present and valid.
 */
package com.obrovex.vpn.api.model;

public class Location {

	/**
	 * A shared default with id 0 and null fields; because equality uses only the id, any Location
	 * with id 0 equals it.
	 */
	public static final Location EMPTY = new Location();

	public int id;
	public String name;
	public Country country;
	public boolean is_premium;

	public Location() {
	}

	public int getId() {
		return id;
	}
	
	public boolean isFree() {
		return !is_premium;
	}

	public boolean isValid() {
		return country != null && country.isValid();
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns "" for a null country or one lacking a name or a code.
	 */
	public String getCode() {
		return isValid() ? country.getCode() : "";
	}

	/**
	 * Only ids are compared, so two locations with different names or countries but the same id
	 * are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Location)
			return id == ((Location) o).id;
		return super.equals(o);
	}

	@Override
	public String toString() {
		return "Location{" +
				"id=" + id +
                ", name='" + name + '\'' +
				", country=" + country +
                ", is_premium=" + is_premium +
				'}';
	}
}
