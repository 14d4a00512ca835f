/*
 * Sets up the avatar pager for the map activity's group, and does nothing while the group or its
 * member list is null. Avatars are built before the adapter; then the adapter and page listener
 * are attached and the pager starts on the first member.
 */
package com.zalnoro.UI;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.MyViewPager;

class ViewPagerInitRunnable implements Runnable {

	final GroupMapActivity activity;

	ViewPagerInitRunnable(GroupMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.group != null && activity.group.getGroupCares() != null) {
			activity.initAvatars(activity.group);
			activity.pagerAdapter = new GroupMapPagerAdapter(activity);
			activity.avatarPager = (MyViewPager) activity
					.findViewById(R.id.viewpager);
			// The offscreen limit equals the member count, so six members keep up to six pages
			// built on each side and every member page stays alive.
			activity.avatarPager.setOffscreenPageLimit(activity.group
					.getGroupCares().size());
			activity.avatarPager.setPageMargin(activity.getResources()
					.getDimensionPixelSize(R.dimen.page_margin));
			activity.avatarPager.setAdapter(activity.pagerAdapter);
			activity.avatarPager
					.setOnPageChangeListener(activity.pageChangeListener);
			activity.avatarPager.setCurrentItem(0);
		}
	}
}
