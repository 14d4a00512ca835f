/*
 * Rebuilds a Group from a Parcel by assigning its fields directly, in the order
 * Group.writeToParcel writes them.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class  GroupCreator implements Parcelable.Creator<Group>{

		@Override
		public Group createFromParcel(Parcel source) {
			Group group = new Group();
			group.id = source.readInt();
			group.name = source.readString();
			// Uses Care's class loader so the nested Parcelable can be resolved.
			group.ownerUser = source.readParcelable(Care.class.getClassLoader());
			group.create_time = source.readString();
			group.updateTime = source.readString();
			group.type = source.readInt();
			group.Status = source.readInt();
			group.LocationProgress = source.readInt();
			// A fresh list is filled here, so GroupCares is never null on the rebuilt Group.
			ArrayList<CareforGroup> cares = new ArrayList<CareforGroup>();
			source.readTypedList(cares, CareforGroup.CREATOR);
			group.GroupCares = cares;
			return group;
		}

		@Override
		public Group[] newArray(int size) {
			return new Group[size];
		}
		
	}
