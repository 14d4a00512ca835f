// Stand-in for the map SDK's layout params for views placed on the map
// (com.baidu.mapapi.map.MapViewLayoutParams): the size plus where on the map the view is pinned. It is a
// FrameLayout.LayoutParams so that the stand-in MapView (a FrameLayout) keeps it as given.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends FrameLayout.LayoutParams {
	public enum ELayoutMode {
		mapMode
	}

	public final LatLng position;

	MapViewLayoutParams(Builder builder) {
		super(builder.width, builder.height);
		position = builder.position;
	}

	public static final class Builder {
		private int width = WRAP_CONTENT;
		private int height = WRAP_CONTENT;
		private LatLng position;

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder height(int height) {
			this.height = height;
			return this;
		}

		public Builder point(Point point) {
			return this;
		}

		public Builder position(LatLng position) {
			this.position = position;
			return this;
		}

		public Builder layoutMode(ELayoutMode layoutMode) {
			return this;
		}

		public Builder yOffset(int yOffset) {
			return this;
		}

		public MapViewLayoutParams build() {
			return new MapViewLayoutParams(this);
		}
	}
}
