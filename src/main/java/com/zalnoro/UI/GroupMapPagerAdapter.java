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

/**
 * Pages come from the activity's avatarViews; page i shows location info for group care i.
 */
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
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself, so identity is the right match.
		return arg0 == arg1;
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

	/**
	 * position must be valid for avatarViews. Only the cares list is range-checked, and null info
	 * leaves the view unchanged.
	 */
	public void updateLocationInfo(int position) {
		LocationInfoView ahc = activity.avatarViews.get(position);
		ArrayList<CareforGroup> pch = activity.group
				.getGroupCares();
		if (pch != null && position < pch.size() && ahc != null) {
			CareforGroup pc = pch.get(position);
			HashMap<String, String> info = activity.getPopupInfo(pc);

			if (info != null) {
				ahc.bindLocationInfo(info);
			}
			Logger.logWarn("updateLocationInfo", "" + pc.toString());
		}
	}

}
