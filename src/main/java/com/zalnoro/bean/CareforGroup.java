/*
 * Parcelable record for one group member: identity strings, location type, permission, create
 * time, three boolean flags and the last LocationHistory. It is built empty or seeded from a
 * GroupCare, then filled through setters. writeToParcel and CREATOR share one fixed order, with
 * the three booleans packed into a single array.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CareforGroup  implements Parcelable{

	String careMdn;
	String name;
	String nickName;
	int locationType;
	int permission;
	String createTime;
	boolean IsLocalSucceed;
	boolean WillLocation ;
	boolean LocaledError;
	LocationHistory lasthistory;

	
	/**
	 * Leaves every field at its default: null strings and history, zero ints, false flags.
	 */
	public CareforGroup() { 

	}
	
	/**
	 * Copies only the number, name and nickname from the GroupCare; locationType, permission,
	 * createTime, the flags and lasthistory keep their defaults until set.
	 */
	public  CareforGroup(GroupCare gCare) {
		careMdn=gCare.getGroupCareMdn();
		name=gCare.getName();
		nickName=gCare.getNickname();
	}

	public String getCareMdn() {
    	 return careMdn;
	}

	public String getName() {
    	 return name;
	}
	public String getNickname() {
    	 return nickName;
	}

	public int getLocationType() {
    	 return locationType;
	}

	public int getPermission() {
    	 return permission;
	}
	
	public String getCreateTime() {
    	 return createTime;
	}
	
	public boolean isIsLocalSucceed() {
    	 return IsLocalSucceed;
	}
	
	public boolean isWillLocation() {
    	 return WillLocation;
	}
	
	public boolean isLocaledError() {
    	 return LocaledError;
	}

	public LocationHistory getLasthistory() {
    	 return lasthistory;
	}


	public void setCareMdn(String careMdn) {
    	 this.careMdn=careMdn;
	}
	public void setName(String name) {
   	 this.name=name;
	}
	public void setNickname(String nickName) {
   	 this.nickName=nickName;
	}
	

	public void setLocationType(int locationType) {
   	 this.locationType=locationType;
	}
	
	public void setPermission(int permission) {
   	 this.permission=permission;
	}
	
	public void setCreateTime(String createTime) {
   	 this.createTime=createTime;
	}
	
	public void setIsLocalSucceed(boolean IsLocalSucceed) {
   	 this.IsLocalSucceed=IsLocalSucceed;
	}
	
	public void setWillLocation(boolean WillLocation) {
   	 this.WillLocation=WillLocation;
	}
	public void setLocaledError(boolean LocaledError) {
   	 this.LocaledError=LocaledError;
	}
	
	public void setLasthistory(LocationHistory lasthistory) {
   	 this.lasthistory=lasthistory;
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes careMdn, name, nickName, locationType, permission, createTime, the flag array, then
	 * lasthistory; createFromParcel reads in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(careMdn);
		dest.writeString(name);
		dest.writeString(nickName);
		dest.writeInt(locationType);
		dest.writeInt(permission);
		dest.writeString(createTime);
		
		// The array order IsLocalSucceed, WillLocation, LocaledError is the index order read back
		// as flags[0], flags[1] and flags[2].
		dest.writeBooleanArray(new boolean[] { IsLocalSucceed, WillLocation,
				LocaledError });
		// A null lasthistory is written as a null Parcelable and reads back as null.
		dest.writeParcelable(lasthistory, 0);
	
	
	
	}
	
	public static final Creator<CareforGroup> CREATOR = new Creator<CareforGroup>() {
		@Override
		public CareforGroup createFromParcel(Parcel in) {
			CareforGroup mCare = new CareforGroup();
			mCare.setCareMdn(in.readString());
			mCare.setName(in.readString());
			mCare.setNickname(in.readString());
			
			mCare.setLocationType(in.readInt());
			mCare.setPermission(in.readInt());
			mCare.setCreateTime(in.readString());
			
			// readBooleanArray requires this length to equal the written length of 3, so adding a
			// flag means growing both arrays together.
			boolean[] flags = new boolean[3];
			in.readBooleanArray(flags);
			
			
			mCare.setIsLocalSucceed(flags[0]);
			mCare.setWillLocation(flags[1]);
			mCare.setLocaledError(flags[2]);
			// Uses the LocationHistory class loader so readParcelable can resolve that type's
			// CREATOR.
			mCare.setLasthistory(in.readParcelable(LocationHistory.class
					.getClassLoader()));
			return mCare;
		}

		@Override
		public CareforGroup[] newArray(int size) {
			return new CareforGroup[size];
		}
	};

	/**
	 * Omits null strings and a null lasthistory; the ints and the three flags always appear.
	 */
	@Override
	public String toString() {
		return "CareforGroup [" + (careMdn != null ? "careMdn=" + careMdn + ", " : "")
				+ (name != null ? "name=" + name + ", " : "")
				+ (nickName != null ? "nickName=" + nickName + ", " : "")
				+ "locationType=" + locationType
				+ ", permission=" + permission + ", " + (createTime != null ? "createTime=" + createTime + ", " : "")
				+ "IsLocalSucceed=" + IsLocalSucceed  
				+ ", WillLocation=" + WillLocation + ", LocaledError="  + LocaledError + ", "
				+ (lasthistory != null ? "lasthistory=" + lasthistory : "") + "]";
	}

	 
	
	
}
