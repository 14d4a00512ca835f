/*
 * Represents one located position for a careMdn: coordinates, address parts, type and result
 * codes, a time string and a startLocType, with accessors and a Parcelable form. writeToParcel
 * defines the field order that LocationHistoryCreator, held in CREATOR, reads back one for one.
 * toString gives a readable summary that skips null strings.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationHistory implements Parcelable {
	/**
	 * Coordinates are kept as doubles, and no range is checked when they are set.
	 */
	double latitude;
	double longitude;
	String fullAddress;
	int locationType;
	int result;
	String careMdn;
	String nickName;
	String locationTime;
	String province;
	String city;
	String district;
	String street;
	
	
	
	/**
	 * Starts at 0 until setStartLocType is called; it is written to the parcel like the other
	 * fields, so the value survives a round trip.
	 */
	int startLocType = 0;
	
	
	public String getCareMdn() {
		return careMdn;
	}
	public String getCity() {
		return city;
	}
	public String getDistrict() {
		return district;
	}
	public String getFullAddress() {
		return fullAddress;
	}
	public double getLatitude() {
		return latitude;
	}
	public String getLocationTime() {
		return locationTime;
	}
	public int getLocationType() {
		return locationType;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getNickName() {
		return nickName;
	}
	public String getProvince() {
		return province;
	}
	public int getResult() {
		return result;
	}
	
	public int getStartLocType() {
		return startLocType;
	}
	public String getStreet() {
		return street;
	}
	public void setCareMdn(String careMdn) {
		this.careMdn = careMdn;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLocationTime(String locationTime) {
		this.locationTime = locationTime;
	}
	public void setLocationType(int locationType) {
		this.locationType = locationType;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setResult(int result) {
		this.result = result;
	}
	
	public void setStartLocType(int startLocType) {
		this.startLocType = startLocType;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	/**
	 * Each null string is dropped together with its label; for example, with only city "X" set
	 * among the strings, the result is "LocationHistory [latitude=0.0, longitude=0.0,
	 * locationType=0, result=0, city=X, startLocType=0, ]".
	 */
	@Override
	public String toString() {
		return "LocationHistory [latitude=" + latitude + ", longitude="
				+ longitude + ", "
				+ (fullAddress != null ? "fullAddress=" + fullAddress + ", "
						: "") + "locationType=" + locationType + ", result="
				+ result + ", "
				+ (careMdn != null ? "careMdn=" + careMdn + ", " : "")
				+ (nickName != null ? "nickName=" + nickName + ", " : "")
				+ (province != null ? "province=" + province + ", " : "")
				+ (city != null ? "city=" + city + ", " : "")
				+ (district != null ? "district=" + district + ", " : "")
				+ (street != null ? "street=" + street + ", " : "")
				+ "startLocType=" + startLocType + ", "
				+ (locationTime != null ? "locationTime=" + locationTime : "")
				+ "]";
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Wire order: two doubles, fullAddress, two ints, six strings from careMdn to street,
		// startLocType, then locationTime last; LocationHistoryCreator must read exactly this
		// sequence, since a Parcel carries no field names.
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(fullAddress);
		dest.writeInt(locationType);
		dest.writeInt(result);
		dest.writeString(careMdn);
		dest.writeString(nickName);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(district);
		dest.writeString(street);
		dest.writeInt(startLocType);
		dest.writeString(locationTime);
	}
	/**
	 * Static CREATOR that Android uses to unparcel LocationHistory objects.
	 */
	public static final Parcelable.Creator<LocationHistory> CREATOR = new LocationHistoryCreator();

}
