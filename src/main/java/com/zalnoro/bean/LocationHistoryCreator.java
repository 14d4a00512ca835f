/*
 * Recreates a LocationHistory from a Parcel by assigning its fields directly, in the same order
 * LocationHistory.writeToParcel writes them.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class  LocationHistoryCreator implements Parcelable.Creator<LocationHistory>{

		@Override
		public LocationHistory createFromParcel(Parcel source) {
			LocationHistory result = new LocationHistory();
			result.latitude = source.readDouble();
			result.longitude = source.readDouble();
			result.fullAddress = source.readString();
			result.locationType = source.readInt();
			result.result = source.readInt();
			result.careMdn = source.readString();
			result.nickName = source.readString();
			result.province = source.readString();
			result.city = source.readString();
			result.district = source.readString();
			result.street = source.readString();
			// startLocType is read before locationTime because writeToParcel writes it there, not
			// in declaration order.
			result.startLocType = source.readInt();
			result.locationTime = source.readString();
			return result;
		}

		@Override
		public LocationHistory[] newArray(int size) {
			return new LocationHistory[size];
		}
		
	}
