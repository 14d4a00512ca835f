/*
 * Plain bean for a package, set through its accessors: name, price string, type, level, counts,
 * validity, description, status, two image URL strings, a recommend value, id and payCode. Unlike
 * Pack it is not Parcelable and keeps price as a String.
 */
package com.zalnoro.bean;

public class PayPackage {
	
	String pName;
	/**
	 * Kept as a String, so any arithmetic on it needs parsing by the caller.
	 */
	String price;
	int type;
	String level;
	int singleTimes;
	int validDays;
	String description;
	int status;
	String imageUrl;
	int recommend;
	String imageUrlNew;
	int id;
	String payCode;

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getImageUrlNew() {
		return imageUrlNew;
	}

	public String getLevel() {
		return level;
	}

	public String getPayCode() {
		return payCode;
	}

	public String getPrice() {
		return price;
	}

	public int getRecommend() {
		return recommend;
	}

	public int getSingleTimes() {
		return singleTimes;
	}

	public int getStatus() {
		return status;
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

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageUrlNew(String imageUrlNew) {
		this.imageUrlNew = imageUrlNew;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public void setSingleTimes(int singleTimes) {
		this.singleTimes = singleTimes;
	}

	public void setStatus(int status) {
		this.status = status;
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
	public String toString() {
		// Concatenates the fields directly rather than skipping nulls, so an unset pName shows as
		// "pName=null".
		return "PayPackage [pName=" + pName + ", price=" + price + ", type="
				+ type + ", level=" + level + ", singleTimes=" + singleTimes
				+ ", validDays=" + validDays + ", description=" + description
				+ ", status=" + status + ", imageUrl=" + imageUrl
				+ ", recommend=" + recommend + ", id=" + id + "]";
	}

	
	
}
