/*
 * ViewPager subclass that only passes the context and XML attributes on to the base constructor.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The group map's avatar pager (R.id.viewpager).
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
