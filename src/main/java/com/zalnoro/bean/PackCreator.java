/*
 * Rebuilds Pack objects from a Parcel by delegating to the Pack(Parcel) constructor, and makes
 * typed arrays.
 */
package com.zalnoro.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PackCreator implements Parcelable.Creator<Pack> {

	@Override
	public Pack createFromParcel(Parcel source) {
		return new Pack(source);
	}

	@Override
	public Pack[] newArray(int size) {
		return new Pack[size];
	}

}
