/*
 * Parcelable friend entry: a Bitmap image, name, position, phone, status text and the IsAgreeLoc
 * flag. Fields are set through setters or the six-argument constructor. writeToParcel and CREATOR
 * keep a shared order that ends with an optional Bitmap behind a presence int.
 */
package com.zalnoro.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Friend  implements Parcelable{
	Bitmap Image;
	String Name;
	String Position;
	String Phone;
	String Status;
	boolean IsAgreeLoc;
	
	 

	public Bitmap getImage() {
		return Image;
	}

	public String getName() {
		return Name;
	}

	public String getPhone() {
		return Phone;
	}
	public String getPosition() {
		return Position;
	}

	public String getStatus() {
		return Status;
	}

	public boolean isIsAgreeLoc() {
		return IsAgreeLoc;
	}

	public void setImage(Bitmap image) {
		Image = image;
	}
	public void setIsAgreeLoc(boolean isAgreeLoc) {
		IsAgreeLoc = isAgreeLoc;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setPosition(String position) {
		Position = position;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	 

	/**
	 * Empty constructor used by CREATOR, which then fills the fields through setters.
	 */
	public Friend() { 
	}
	 
	/**
	 * Arguments run image, name, position, phone, status, isAgreeLoc, which differs from the
	 * Parcel order of the same fields.
	 */
	public Friend(Bitmap image,String name,String position,String phone,String status,boolean isAgreeLoc) {
		Image=image;
		Name=name;
		Position=position;
		Phone=phone;
		Status=status;
		IsAgreeLoc=isAgreeLoc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Strings go in as Name, Phone, Status, Position, and createFromParcel must read them in that
	 * order; the single flag follows as a one-element array.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 
		dest.writeString(Name);
		dest.writeString(Phone);
		dest.writeString(Status);
		dest.writeString(Position);
		dest.writeBooleanArray(new boolean[] { IsAgreeLoc });
		// The bitmap is written last and only when present; a flag before it marks whether it is.
		dest.writeInt(Image != null ? 1 : 0);
		if (Image != null) {
			Image.writeToParcel(dest, 0);
		} 

	}
	

	public static final Creator<Friend> CREATOR = new Creator<Friend>() {
		@Override
		public Friend createFromParcel(Parcel in) {
			Friend mfriend = new Friend();
			mfriend.setName(in.readString());
			mfriend.setPhone(in.readString());
			mfriend.setStatus(in.readString());
			mfriend.setPosition(in.readString());
			// Length 1 matches the one-element array from writeToParcel, since readBooleanArray
			// needs equal lengths.
			boolean[] flags = new boolean[1];
			in.readBooleanArray(flags);
			mfriend.setIsAgreeLoc(flags[0]);
			// Reads the trailing bitmap only when the flag says one was written; on any exception
			// Image stays null and the Friend is still returned.
			if (in.readInt() != 0) {
				try {
					mfriend.setImage(Bitmap.CREATOR.createFromParcel(in));
				} catch (Exception e) {
				}
			}
			
			
			return mfriend;
		}

		@Override
		public Friend[] newArray(int size) {
			return new Friend[size];
		}
	};
	 
	
}
