/*
 * Parcelable phone contact with a Bitmap image, name, number and two boolean flags. Only the
 * strings and flags cross a Parcel; the Bitmap does not.
 */
package com.zalnoro.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Contact  implements Parcelable{
	Bitmap Image;
	String Name;
	String Phone;
	boolean IsChinaTelcomMobileNumber;
	boolean IsCheck;

 
	public Bitmap getImage() {
		return Image;
	}
	public String getName() {
		return Name;
	}
	public String getPhone() {
		return Phone;
	}
	public boolean isIsCheck() {
		return IsCheck;
	}
	public boolean isIsChinaTelcomMobileNumber() {
		return IsChinaTelcomMobileNumber;
	}
	public void setImage(Bitmap image) {
		Image = image;
	}
	public void setIsCheck(boolean isCheck) {
		IsCheck = isCheck;
	}
	public void setIsChinaTelcomMobileNumber(boolean isChinaTelcomMobileNumber) {
		IsChinaTelcomMobileNumber = isChinaTelcomMobileNumber;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
		@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes Name, Phone, then both flags as one two-element array; Image is not written, so a
	 * Contact read back has a null Image.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Name);
		dest.writeString(Phone);		
		dest.writeBooleanArray(new boolean[] { IsChinaTelcomMobileNumber,
				IsCheck });
	}
	
	public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
		@Override
		public Contact createFromParcel(Parcel in) {
			Contact contact = new Contact();
			contact.setName(in.readString());
			contact.setPhone(in.readString());
			// Length 2 must match the written array, and indexes 0 and 1 map to the flags in their
			// write order.
			boolean[] flags = new boolean[2];
			in.readBooleanArray(flags);
			contact.setIsChinaTelcomMobileNumber(flags[0]);
			contact.setIsCheck(flags[1]);
			return contact;
		}

		@Override
		public Contact[] newArray(int size) {
			return new Contact[size];
		}
	};

	/**
	 * Leaves out null fields and never prints the two flags.
	 */
	@Override
	public String toString() {
		return "Contact [" + (Image != null ? "Image=" + Image + ", " : "")
				+ (Name != null ? "Name=" + Name + ", " : "")
				+ (Phone != null ? "Phone=" + Phone + ", " : "")
				+ "]";
	}
	
	 
	
}
