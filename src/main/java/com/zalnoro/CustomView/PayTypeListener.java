package com.zalnoro.CustomView;

/**
 * payType is 2, 4, 8, or 0 when nothing was chosen.
 */
public interface PayTypeListener {
	public void onPaySelected(int payType, int amount);
	public void onCouponClick();
}
