/*
 * Mutable pair of longitude and latitude doubles, both starting at 0.0; the capitalized fields are
 * reached through conventional getter and setter names.
 */
package com.zalnoro.bean;

public class Position {
	double Longitude = 0.0;
	double Latitude = 0.0;
	public double getLatitude() {
		return Latitude;
	}
	public double getLongitude() {
		return Longitude;
	}
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}
	
	
}
