/*
 * Callback that is told the page index a ScrollScreen selected or was asked to go to.
 */
package com.zalnoro.CustomView;

public interface PageListener {

	void onPageSelected(int currentScreen);

}
