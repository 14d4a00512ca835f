/*
 * Handles payment by SMS. From intent extras it builds a message body and a confirmation text with
 * the price highlighted. On confirm it opens the messaging app with the recipient and body
 * prefilled. Clicks go through separate listener objects given this activity, and two more
 * listener fields, also built with this activity, are kept for a dialog. Without extras the screen
 * finishes at once and the confirm button never gets a listener.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.CustomNewDialog;

public class SendSMSActivity extends UmengActivity{
	
	TextView contentText;
	Button commitButton;
	ImageView backButton;
	String orderId;
	CustomNewDialog dialog;
	private String smsContent = "";
	String smsBody = "";
	String smsNumber = "1060000000";
	
	/**
	 * Colours the price orange on the assumption that it starts at index 4, right after the
	 * four-character prefix written in initViews. For price "10" the span covers indices 4 to 6.
	 * Changing that prefix shifts the price and needs a matching offset here.
	 */
	private CharSequence highlightPrice(String fullString,String priceString){
		SpannableString recordsSpannable = new SpannableString(fullString);
		SpannableStringBuilder style=new SpannableStringBuilder(recordsSpannable); 
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Orange)),4,priceString.length()+4,Spannable.SPAN_INCLUSIVE_INCLUSIVE); 
		return style;
	}
	
	private void initViews(){
		contentText = (TextView) findViewById(R.id.fill_money_send_sms_content);
		commitButton = (Button) findViewById(R.id.send_sms_commit_btn);
		backButton = (ImageView) findViewById(R.id.back);
		
		backButton.setOnClickListener(new SendSmsFinishListener(SendSMSActivity.this));
		
		Intent intent = getIntent();
		if(intent == null || intent.getExtras()== null){
			finish();
		}else {
			String orderno = intent.getStringExtra("sms_pay_order");
			String price = intent.getStringExtra("sms_pay_price");
			intent.getStringExtra("sms_pay_subject");
			String outcode = intent.getStringExtra("sms_pay_outcode");
			
			// The body is the outcode, '#', then the order number; outcode "A1" and order "123"
			// give "A1#123".
			smsBody = outcode+"#"+orderno;
			// The recipient number in this text is a literal, so editing smsNumber alone leaves
			// the shown text unchanged.
			smsContent = "您将购买"+price+"元的定位套餐，请发送短信"+smsBody+"到1060000000。";
			contentText.setText(highlightPrice(smsContent, price));
			
			commitButton.setOnClickListener(new SendSmsConfirmListener(SendSMSActivity.this));
		}
		
	}
	
	protected void sendSms(){
		// 打开短信界面，预填收件号码和短信内容
		Uri uri = Uri.parse("smsto:"+smsNumber);
		// SENDTO with an smsto: URI only opens a compose screen; the user still sends the message
		// there.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);    
		sendIntent.putExtra("sms_body", smsBody);    
		startActivity(sendIntent);    
	}
	
	@Override
	public void onBackPressed() {
		closePage();
	}

	void finishSending() {
		closePage();
	}
	
	/**
	 * Field initializers run at construction, before onCreate, so these listeners are bound to
	 * this instance from the start.
	 */
	View.OnClickListener payListener =  new SendSmsSuccessListener(SendSMSActivity.this);
	
	View.OnClickListener closeListener =  new SendSmsDialogDismissListener(SendSMSActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_sms_layout);
		
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			// This is the same order extra that initViews reads for the message body.
			orderId = intent.getStringExtra("sms_pay_order");
		}
		
		initViews();
	}
}
