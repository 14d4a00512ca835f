/*
 * Keeps the group screen's current page and its two page markers in step with the pager. Only page
 * selection is handled; both scroll callbacks are empty.
 */
package com.zalnoro.UI;

import cn.cn21.where.android.R;

class GroupPagerChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final AddGroupActivity activity;

    GroupPagerChangeListener(AddGroupActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onPageScrollStateChanged(int state) {
    }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

	// Page selected: remember it and highlight the matching indicator
	@Override
	public void onPageSelected(int position) {
        activity.currentPage = position;
        // Only positions 0 and 1 have markers; any other position still updates currentPage but
        // leaves both marker backgrounds as they were.
        if(position == 0)
        {
            activity.findViewById(R.id.group_pager_mark0).setBackgroundResource(R.drawable.r3_btn_normal);
            activity.findViewById(R.id.group_pager_mark1).setBackgroundResource(R.drawable.r3_grey_btn);
        } else
        if(position == 1)
        {
            activity.findViewById(R.id.group_pager_mark0).setBackgroundResource(R.drawable.r3_grey_btn);
            activity.findViewById(R.id.group_pager_mark1).setBackgroundResource(R.drawable.r3_btn_normal);
        }
    }
}
