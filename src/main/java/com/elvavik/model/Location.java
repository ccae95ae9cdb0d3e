package com.elvavik.model;

/**
 * Read-only holder of a place description, its coordinates as strings, and a map URL.
 */
public class Location {
	private String desc;
	private String latitude;
	private String longitude;
	private String map_url;

	public String getDesc() {
		return desc;
	}

	public String getMap_url() {
		return map_url;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

}
