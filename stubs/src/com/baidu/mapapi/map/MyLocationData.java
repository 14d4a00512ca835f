// Stand-in for the map SDK's own-position data (com.baidu.mapapi.map.MyLocationData).
package com.baidu.mapapi.map;

public class MyLocationData {
	public final double latitude;
	public final double longitude;

	MyLocationData(Builder builder) {
		latitude = builder.latitude;
		longitude = builder.longitude;
	}

	public static class Builder {
		private double latitude;
		private double longitude;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		/**
		 * Accuracy and direction are dropped here; the SDK's MyLocationData keeps both.
		 */
		public Builder accuracy(float accuracy) {
			return this;
		}

		public Builder direction(float direction) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
