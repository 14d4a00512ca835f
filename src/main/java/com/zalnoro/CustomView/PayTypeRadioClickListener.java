/*
 * Shared click handler for PayTypeDialog's radios and rows. It first clears all three radio
 * backgrounds, then checks the one whose radio or row id matches the clicked view and records that
 * option's code in selectedPayType.
 */
package com.zalnoro.CustomView;

import android.view.View;

import cn.cn21.where.android.R;

class PayTypeRadioClickListener implements android.view.View.OnClickListener {
	final  PayTypeDialog dialog;
    PayTypeRadioClickListener(PayTypeDialog payTypeDialog) {
		dialog = payTypeDialog;
	}
	@Override
	public void onClick(View v) {
		dialog.pageBackground.setBackgroundResource(R.drawable.radio_unchecked);
		dialog.quickPayBackground.setBackgroundResource(R.drawable.radio_unchecked);
		dialog.smsBackground.setBackgroundResource(R.drawable.radio_unchecked);
		// Clicking either the radio or its whole row selects the option.
		if (dialog.alyPagePayRadio.getId() == v.getId()||dialog.alyPagePayLayout.getId() == v.getId()) {
			dialog.pageBackground.setBackgroundResource(R.drawable.radio_checked);
			dialog.selectedPayType = 2;
		} else if (dialog.alyQuickPayRadio.getId() == v.getId()||dialog.alyQuickPayLayout.getId() == v.getId()) {
			dialog.quickPayBackground.setBackgroundResource(R.drawable.radio_checked);
			dialog.selectedPayType = 4;
		} else if (dialog.smsRadio.getId() == v.getId()||dialog.smsLayout.getId() == v.getId()) {
			dialog.smsBackground.setBackgroundResource(R.drawable.radio_checked);
			dialog.selectedPayType = 8;
		}

		// A click on the coupon row matches none of the options, leaves selectedPayType as it was,
		// and is passed on to onCouponClick.
		if (v.getId() == R.id.pay_type_coupon_layout){
			if (dialog.listener != null) {
				dialog.listener.onCouponClick();
			}
		}
	}

}
