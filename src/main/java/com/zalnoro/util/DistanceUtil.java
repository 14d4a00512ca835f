/*
 * Measures the great-circle distance between two points and formats it as whole metres or
 * kilometres. The second point is converted from GPS to Baidu coordinates with the Baidu map SDK.
 * The haversine formula is then applied with an Earth radius of 6378137 metres.
 */
package com.zalnoro.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;

public class DistanceUtil {

	public static LatLng convertToBaidu(LatLng latlng) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.coord(latlng);
		converter.from(CoordType.GPS);
		return converter.convert();
	}

	/**
	 * Arguments come as longitude, latitude pairs, while LatLng takes latitude first.
	 */
	public static String formatDistance(double mLon1, double mLat1,
			double mLon2, double mLat2) {

		// the second point is a GPS position, convert it to Baidu coordinates first
		LatLng converted = convertToBaidu(new LatLng(mLat2, mLon2));

		double EARTH_RADIUS = 6378137.0;
		double radLat1 = (mLat1 * Math.PI / 180.0);
		double radLat2 = (converted.latitude * Math.PI / 180.0);
		double deltaLat = radLat1 - radLat2;
		double deltaLon = (mLon1 - converted.longitude) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(deltaLat / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(deltaLon / 2), 2)));
		s = s * EARTH_RADIUS;
		String distance;
		// Both units truncate: 999.9 m gives "999米", and 1999 m gives "1公里".
		if (s < 1000) {
			distance = (int) s + "米";
		} else {
			s = s / 1000;
			distance = ((int) s) + "公里";
		}

		return distance;
	}

}
