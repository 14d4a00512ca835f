/*
 * Describes a group with an owner, timestamps, numeric status fields and its CareforGroup members,
 * and makes it Parcelable so it can pass through an Android Parcel. writeToParcel fixes the field
 * order that GroupCreator, held in CREATOR, reads back, so the two must change together.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Group implements Parcelable {
	int id;
	String name;
	/**
	 * Nested owner written with writeParcelable, so Care must implement Parcelable for this class
	 * to compile.
	 */
	Care ownerUser;
	String create_time;
	String updateTime;
	int type;
	int Status;
	int LocationProgress;
	/**
	 * Members of the group; written as a typed list and rebuilt with CareforGroup.CREATOR.
	 */
	ArrayList<CareforGroup> GroupCares;
	public String getCreate_time() {
		return create_time;
	}
	public ArrayList<CareforGroup> getGroupCares() {
		return GroupCares;
	}
	public int getId() {
		return id;
	}
	public int getLocationProgress() {
		return LocationProgress;
	}
	public String getName() {
		return name;
	}
	public Care  getOwnerUser() {
		return ownerUser;
	}
	public int getStatus() {
		return Status;
	}
	public int getType() {
		return type;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setGroupCares(ArrayList<CareforGroup> groupCares) {
		GroupCares = groupCares;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLocationProgress(int locationProgress) {
		LocationProgress = locationProgress;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOwnerUser(Care ownerUser) {
		this.ownerUser = ownerUser;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	@Override
	public String toString() {
		return "Group [id=" + id + ", "
				+ (name != null ? "name=" + name + ", " : "") + "updateTime=," + updateTime + "," 
				+ (ownerUser != null ? "ownerUser=" + ownerUser + ", " : "")
				+ (create_time != null ? "create_time=" + create_time + ", "
						: "")
				+ "type=" + type + ", Status=" + Status
				+ ", LocationProgress=" + LocationProgress + ", "
				+ (GroupCares != null ? "GroupCares=" + GroupCares : "") + "]";
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the wire format: int id, string name, owner, the two time strings,
		// three ints, then the member list; GroupCreator reads the same sequence, and any mismatch
		// shifts every later value.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeParcelable(ownerUser, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeString(create_time);
		dest.writeString(updateTime);
		dest.writeInt(type);
		dest.writeInt(Status);
		dest.writeInt(LocationProgress);
		dest.writeTypedList(GroupCares);
		
	}
	/**
	 * Android looks up this static CREATOR field to rebuild Group instances from a Parcel.
	 */
	public static final Parcelable.Creator<Group> CREATOR = new GroupCreator();
	
}
