/*
 * First step of mobile login: it reads a phone number, checks it and, if it is valid, opens
 * MobileLoginActivity with that number. Button clicks go through separate listener objects that
 * are handed this activity.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.util.ChinaMobileChecker;

/**
 * 第一步，输入手机号码.
 *
 */
public class PhoneInputActivity extends UmengActivity {
	EditText phoneInput;
	Button nextButton;
	ImageView backButton;

	private void initViews(){
		phoneInput = (EditText) findViewById(R.id.phone_input_edit);
		nextButton = (Button) findViewById(R.id.next_step_button);
		backButton = (ImageView) findViewById(R.id.back);
		nextButton.setOnClickListener(new PhoneInputNextClickListener(this));
		backButton.setOnClickListener(new PhoneInputBackClickListener(this));
	}
	
	/**
	 * Package-private, so classes in this package can trigger it. The untrimmed text is checked
	 * and passed on, so leading or trailing spaces reach the checker as typed. This screen stays
	 * open underneath the next one.
	 */
	final void submitPhone(){
		String phoneNum = phoneInput.getEditableText().toString();
		if( !TextUtils.isEmpty(phoneNum) && ChinaMobileChecker.isMobileNumber(phoneNum)){
			Intent intent = new Intent(PhoneInputActivity.this,MobileLoginActivity.class);
			// The next screen reads the number under the key "phone".
			intent.putExtra("phone", phoneNum);
			startActivity(intent);
		}else {
			Toast.makeText(PhoneInputActivity.this, "输入的手机号码格式不合法", Toast.LENGTH_SHORT).show();
		}
	}
	
	final void goBack(){
		closePage();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_mobile_layout);
		initViews();
	}
}
