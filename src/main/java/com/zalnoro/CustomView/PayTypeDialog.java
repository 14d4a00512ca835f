/*
 * A dialog for choosing a payment method. The constructor inflates the layout, sets the initial
 * choice from payMethod, and wires each radio and row to one shared PayTypeRadioClickListener.
 * That listener writes the choice (2, 4 or 8) back into this dialog's package-private
 * selectedPayType. The commit button reports the choice and payAmount through the PayTypeListener,
 * the cancel row dismisses the dialog, and show() centres the window at 80% of the screen width.
 */
package com.zalnoro.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cn21.where.android.R;

public class PayTypeDialog extends Dialog{

	RelativeLayout smsLayout;
	RelativeLayout alyQuickPayLayout;
	RelativeLayout alyPagePayLayout;
	RelativeLayout couponLayout;
	RelativeLayout cancelLayout;
	View alyPagePayRadio;
	View alyQuickPayRadio;
	View smsRadio;
	View pageBackground;
	View quickPayBackground;
	View smsBackground;
	TextView couponDetail;
	Button commitButton;
	
	Context context;
	
	/**
	 * Stays null until setListener is called; every click handler checks for null before calling
	 * it.
	 */
	PayTypeListener listener = null;

	int payMethod = 0;
	/**
	 * Holds the code of the chosen method: 2 for page pay, 4 for quick pay, 8 for SMS, or 0 while
	 * nothing is chosen.
	 */
	int selectedPayType = 0;
	/**
	 * Holds -1 only until the constructor stores the passed amount, which happens after initView.
	 */
	int payAmount = -1;
	
	public PayTypeDialog(Context context, int theme, int payMethod, int payAmount) {
		super(context,theme);
		
		this.context = context;
		// initView can use clickListener here because field initializers run after super() and
		// before the rest of the constructor body.
		this.initView(payMethod);
		this.payAmount = payAmount;

	}
	
	private int computeWidth()
	{
		// get screen width
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		// Example: a screen 720 pixels wide gives 576, and the int cast drops any fraction.
		int displayWidth = dm.widthPixels;
		// set container width
		return (int) (displayWidth *0.8);
	}
	
	private void initView(int payMethod)
	{
		this.payMethod = payMethod;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View layoutView = inflater.inflate(R.layout.pay_type_dialog_layout, null);
		this.alyPagePayRadio = layoutView.findViewById(R.id.pay_type_aly_pagepay_radio);
		this.alyQuickPayRadio = layoutView.findViewById(R.id.pay_type_aly_quickpay_radio);
		this.smsRadio = layoutView.findViewById(R.id.pay_type_sms_radio);
		
		this.pageBackground = layoutView.findViewById(R.id.page_bg);
		this.quickPayBackground = layoutView.findViewById(R.id.quickpay_bg);
		this.smsBackground = layoutView.findViewById(R.id.sms_bg);
		
		this.smsLayout = (RelativeLayout) layoutView.findViewById(R.id.pay_type_sms_layout);
		this.alyQuickPayLayout = (RelativeLayout) layoutView.findViewById(R.id.pay_type_aly_quickpay_layout);
		this.alyPagePayLayout = (RelativeLayout) layoutView.findViewById(R.id.pay_type_aly_pagepay_layout);
		this.commitButton = (Button) layoutView.findViewById(R.id.pay_type_commit_btn);
		this.cancelLayout = (RelativeLayout)layoutView.findViewById(R.id.paytype_choose_cancle);
		this.couponLayout = (RelativeLayout) layoutView.findViewById(R.id.pay_type_coupon_layout);
		this.couponDetail = (TextView) layoutView.findViewById(R.id.pay_type_coupon_detail);
		
		//hide
		this.couponLayout.setVisibility(View.GONE);
		
		//init status
		this.pageBackground.setBackgroundResource(R.drawable.radio_unchecked);
		this.quickPayBackground.setBackgroundResource(R.drawable.radio_unchecked);
		this.smsBackground.setBackgroundResource(R.drawable.radio_unchecked);
		// The page-pay row is hidden whatever payMethod is.
		this.alyPagePayLayout.setVisibility(View.GONE);
		// With payMethod 1 the SMS row shows and nothing is preselected, so selectedPayType stays
		// 0 until a click. Any other value hides the SMS row and preselects quick pay (4).
		if (payMethod == 1) {
			this.smsLayout.setVisibility(View.VISIBLE);

		} else {
			this.smsLayout.setVisibility(View.GONE);
			this.quickPayBackground.setBackgroundResource(R.drawable.radio_checked);
			this.selectedPayType = 4;
		}

		//setListener
		this.couponLayout.setOnClickListener(clickListener);
		this.alyPagePayRadio.setOnClickListener(clickListener);
		this.alyQuickPayRadio.setOnClickListener(clickListener);
		this.smsRadio.setOnClickListener(clickListener);
		this.smsLayout.setOnClickListener(clickListener);
		this.alyQuickPayLayout.setOnClickListener(clickListener);
		this.alyPagePayLayout.setOnClickListener(clickListener);
		this.commitButton.setOnClickListener(new PayConfirmClickListener(this));
		this.cancelLayout.setOnClickListener(new CancelClickListener(this));
		this.setContentView(layoutView);
	}
	
	private android.view.View.OnClickListener clickListener = new PayTypeRadioClickListener(this);

	public void setListener(PayTypeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void show(){
		super.show();
		
		Window dimWindow =  getWindow();
		dimWindow.setGravity(Gravity.CENTER);

		// The width goes in through the window's layout parameters after super.show(), so each
		// show sizes the window to the current screen width.
		WindowManager.LayoutParams lp = dimWindow.getAttributes();
		lp.width = computeWidth();
		dimWindow.setAttributes(lp);
	}

}
