/*
 * Stand-in for the position class of the location SDK, which no registry serves. It reports the
 * position in the system property ebao.location, "longitude,latitude" (default
 * "119.0153,33.6104"), and no address. Only the members the app calls.
 */
package com.baidu.location;

public class BDLocation {

	/**
	 * The address text, read as getAddress().address.
	 */
	public static class Address {
		public String address;
	}

	private final double longitude;
	private final double latitude;

	public BDLocation() {
		String[] position = System.getProperty("ebao.location", "119.0153,33.6104").split(",");
		longitude = Double.parseDouble(position[0].trim());
		latitude = Double.parseDouble(position[1].trim());
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * The stand-in knows no address.
	 */
	public boolean hasAddr() {
		return false;
	}

	public Address getAddress() {
		return new Address();
	}

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}

	public String getStreet() {
		return null;
	}
}
