/*
 * Callback that is told which page a paged view now shows.
 */
package com.zalnoro.CustomView;

public interface PageIndicatorListener {
	void onPageSelected(int currentPage);
}
