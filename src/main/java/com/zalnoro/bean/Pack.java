/*
 * Describes a package with name, price, type, level, counts, validity and description, and makes
 * it Parcelable. writeToParcel writes the fields in one order, and the Parcel constructor, called
 * by PackCreator through CREATOR, reads them back in that same order.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Pack implements Parcelable {
	private String pName;
	/**
	 * Price is an int here, while PayPackage keeps its price as a String.
	 */
	private int price;
	private int type;
	private String level;
	private int singleTimes;
	private int validDays;
	private String description;
	private int id;

	public Pack() {
		super();
	}

	/**
	 * Reads pName, price, type, level, singleTimes, validDays and description in that order to
	 * mirror writeToParcel; adding a field in one place but not the other shifts every later
	 * value.
	 */
	public Pack(Parcel source) {
		this.pName = source.readString();
		this.price = source.readInt();
		this.type = source.readInt();
		this.level = source.readString();
		this.singleTimes = source.readInt();
		this.validDays = source.readInt();
		this.description = source.readString();
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}

	public int getPrice() {
		return price;
	}

	public int getSingleTimes() {
		return singleTimes;
	}

	public int getType() {
		return type;
	}

	public int getValidDays() {
		return validDays;
	}

	public String getpName() {
		return pName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setSingleTimes(int singleTimes) {
		this.singleTimes = singleTimes;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValidDays(int validDays) {
		this.validDays = validDays;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pName);
		dest.writeInt(price);
		dest.writeInt(type);
		dest.writeString(level);
		dest.writeInt(singleTimes);
		dest.writeInt(validDays);
		dest.writeString(description);
	}

	public static final Parcelable.Creator<Pack> CREATOR = new PackCreator();

	@Override
	public String toString() {
		// Returns only pName, so the result is null when no name was set.
		return pName;
	}

	
}
