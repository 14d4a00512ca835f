/*
 * Parcelable record of one cared-for contact: identity and time strings, several int settings and
 * progress values, and a nested LocationHistory. Plain getters and setters hold the fields.
 * writeToParcel and CREATOR.createFromParcel carry them across a Parcel and must share one field
 * order, since a Parcel holds values by position, not by name.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Does not extend BaseBean, so it carries no timestamp.
 */
public class Care  implements Parcelable{
	String careMdn;
	String name;
	String nickName;
	String createTime;
	int locationType;
	int iconType;
	int permission;
	int Status;
	int LocationProgress;
	int Cuntdown;

	String updateTime;

	LocationHistory locationHistory;

	public String getCareMdn() {
		return careMdn;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getCuntdown() {
		return Cuntdown;
	}

	public int getIconType() {
		return iconType;
	}

	public LocationHistory getLocationHistory() {
		return locationHistory;
	}

	public int getLocationProgress() {
		return LocationProgress;
	}

	public int getLocationType() {
		return locationType;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPermission() {
		return permission;
	}

	public int getStatus() {
		return Status;
	}

 

	public String getUpdateTime() {
		return updateTime;
	}

	public void setCareMdn(String careMdn) {
		this.careMdn = careMdn;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCuntdown(int cuntdown) {
		Cuntdown = cuntdown;
	}

	public void setIconType(int iconType) {
		this.iconType = iconType;
	}

	public void setLocationHistory(LocationHistory locationHistory) {
		this.locationHistory = locationHistory;
	}

	public void setLocationProgress(int locationProgress) {
		LocationProgress = locationProgress;
	}

	public void setLocationType(int locationType) {
		this.locationType = locationType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPermission(int permission) {
		this.permission = permission;
	}

	public void setStatus(int status) {
		Status = status;
	}

 

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	
	/**
	 * Zero, because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order is the four strings from careMdn to createTime, then updateTime, then the six
	 * ints from locationType to Cuntdown, then locationHistory; a new field needs the same
	 * position in createFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	 
 
		dest.writeString(careMdn);
		dest.writeString(name);
		dest.writeString(nickName);
		dest.writeString(createTime);
		
		
		dest.writeString(updateTime);
		dest.writeInt(locationType);
		dest.writeInt(iconType);
		dest.writeInt(permission);
		dest.writeInt(Status);
		
		
		dest.writeInt(LocationProgress);
		dest.writeInt(Cuntdown);
		// writeParcelable also accepts a null locationHistory, which reads back as null.
		dest.writeParcelable(locationHistory, 0);


 
	}

	
	/**
	 * Rebuilds a Care through its setters, reading values in exactly the order writeToParcel wrote
	 * them.
	 */
	public static final Creator<Care> CREATOR = new Creator<Care>() {
		@Override
		public Care createFromParcel(Parcel in) {
			Care mCare = new Care();
			mCare.setCareMdn(in.readString());
			mCare.setName(in.readString());
			mCare.setNickName(in.readString());
			mCare.setCreateTime(in.readString());
			
			// updateTime is read fifth to match its write, even though it is declared after the
			// ints.
			mCare.setUpdateTime(in.readString());
			mCare.setLocationType(in.readInt());
			mCare.setIconType(in.readInt());
			mCare.setPermission(in.readInt());
			mCare.setStatus(in.readInt());
			
			mCare.setLocationProgress(in.readInt());
			mCare.setCuntdown(in.readInt());
			
			
			// The LocationHistory class loader lets readParcelable find that type's CREATOR.
			mCare.setLocationHistory(in.readParcelable(LocationHistory.class
					.getClassLoader()));
			return mCare;
		}

		@Override
		public Care[] newArray(int size) {
			return new Care[size];
		}
	};

	/**
	 * Prints every field, with null strings shown as "null".
	 */
	@Override
	public String toString() {
		return "Care [careMdn=" + careMdn + ", name=" + name + ", nickName="
				+ nickName + ", createTime=" + createTime + ", locationType="
				+ locationType + ", iconType=" + iconType + ", permission="
				+ permission + ", Status=" + Status + ", LocationProgress="
				+ LocationProgress + ", Cuntdown=" + Cuntdown + ""
				+ ",updateTime=" + updateTime + ", locationHistory="
				+ locationHistory + "]";
	}

	 
}
