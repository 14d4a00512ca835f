package com.zalnoro.CustomView;

import java.util.Timer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar whose value ProgressHandler steps towards targetProgress on each tick that
 * ProgressTimerTask posts.
 */
public class RoundProgressBar extends ProgressBar {
	final ProgressHandler handler = new ProgressHandler(this);
	boolean isAnimating;
	float animatedProgress;
	float progressStep;
	int targetProgress;
	int nextTargetProgress;
	Timer timer;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
