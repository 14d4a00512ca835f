/*
 * Pages a fixed list of views for GuidePageActivity's ViewPager, using each view as its own page
 * key. A null list yields zero pages.
 */
package com.zalnoro.UI;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuidePagerAdapter
		extends
		PagerAdapter {

	final GuidePageActivity activity;
	private List<View> pages;

	public GuidePagerAdapter(GuidePageActivity activity, List<View> pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}
}
