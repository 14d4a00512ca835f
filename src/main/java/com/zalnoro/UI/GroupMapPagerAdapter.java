/*
 * Supplies the pages of a ViewPager on GroupMapActivity, one per entry in avatarViews.
 * updateLocationInfo fills a page's LocationInfoView with popup data for the group member at the
 * same index. The adapter keeps no list of its own, so the page count and content follow the
 * activity's avatarViews. It pairs each view with a member of the group by index.
 */
package com.zalnoro.UI;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoro.CustomView.LocationInfoView;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

class GroupMapPagerAdapter
		extends
		PagerAdapter {

	final GroupMapActivity activity;

	public GroupMapPagerAdapter(GroupMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.avatarViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = activity.avatarViews.get(position).getContentView();
		((ViewPager) container).addView(view, position);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public void updateLocationInfo(int position) {
		LocationInfoView infoView = activity.avatarViews.get(position);
		ArrayList<CareforGroup> cares = activity.group
				.getGroupCares();
		// A missing member list, a position past its end, or a null view are all skipped. A null
		// info map leaves the view unchanged, but the member is still logged.
		if (cares != null && position < cares.size() && infoView != null) {
			CareforGroup care = cares.get(position);
			HashMap<String, String> info = activity.getPopupInfo(care);

			if (info != null) {
				infoView.bindLocationInfo(info);
			}
			Logger.logWarn("updateLocationInfo", "" + care.toString());
		}
	}

}
