/*
 * A row of dot images. onPageSelected gives the dot at the selected index the highlighted drawable
 * and every other dot the normal one.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cn21.where.android.R;

/**
 * Page indicator that highlights the dot of the selected page.
 */
public class SimpleScreenIndicator extends LinearLayout implements
		PageIndicatorListener {

	private int normalDrawable = R.drawable.screen_pot;

	private int selectedDrawable = R.drawable.screen_pot_selected;

	public SimpleScreenIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onPageSelected(int currentScreen) {
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			// Every child must be an ImageView; an index outside the range of children leaves all
			// the dots normal.
			ImageView dot = (ImageView) getChildAt(i);
			int dotRes = normalDrawable;
			if (i == currentScreen) {
				dotRes = selectedDrawable;
			}
			dot.setBackgroundResource(dotRes);
		}

	}

}
