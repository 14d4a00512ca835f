/*
 * A TabHost that slides the old tab's view out and the new one in when the current tab changes.
 * addTab counts tabs so that setCurrentTab can pick a direction, and a jump between the last and
 * first tab is treated as a wrap-around. The slides play only while animationEnabled is true, and
 * the constructor sets it to false.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import cn.cn21.where.android.R;

public class AnimationTabHost extends TabHost {
	private boolean animationEnabled;
	/**
	 * Counts only tabs added through this class's addTab; setCurrentTab takes tabCount-1 as the
	 * last index.
	 */
	private int tabCount;
	//动画
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		slideLeftIn=AnimationUtils.loadAnimation(context, R.anim.slide_left_in_tab);
		slideLeftOut=AnimationUtils.loadAnimation(context, R.anim.slide_left_out_tab);
		slideRightIn=AnimationUtils.loadAnimation(context, R.anim.slide_right_in_tab);
		slideRightOut=AnimationUtils.loadAnimation(context, R.anim.slide_right_out_tab);
		animationEnabled = false;
	}
	
	public void addTab(TabHost.TabSpec tabSpec){
		++tabCount;
		super.addTab(tabSpec);
	}

	public void setCurrentTab(int index) {
		int oldTab=getCurrentTab();
		if (getCurrentView() != null&&animationEnabled) {
			// Example with 4 tabs: going from 3 to 0 slides right, like a backward move, while
			// going from 0 to 3 slides left, and going from 1 to 3 also slides left.
			if (oldTab==tabCount-1&&index==0) {//向后移动到第一个标签
				getCurrentView().startAnimation(slideRightOut);
			} else if(oldTab==0&&index==tabCount-1){//向前移动到最后一个标签
				getCurrentView().startAnimation(slideLeftOut);
			} else if (index < oldTab) {
				getCurrentView().startAnimation(slideRightOut);
			} else if (index > oldTab) {
				getCurrentView().startAnimation(slideLeftOut);
			}
		}
		super.setCurrentTab(index);//切换标签页
		
		// This block runs after the switch, so getCurrentView() now returns the new tab's view,
		// and that view gets the matching in-animation.
		if (animationEnabled) {
			if (oldTab==tabCount-1&&index==0) {//向后移动到第一个标签
				getCurrentView().startAnimation(slideRightIn);
			} else if(oldTab==0&&index==tabCount-1){//向前移动到最后一个标签
				getCurrentView().startAnimation(slideLeftIn);
			} else if (index < oldTab) {
				getCurrentView().startAnimation(slideRightIn);
			} else if (index > oldTab) {
				getCurrentView().startAnimation(slideLeftIn);
			}
		}
	}
}
