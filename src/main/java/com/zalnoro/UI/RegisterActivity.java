/*
 * Native sign-up form with a phone number, a password and a verification code, plus a toggle that
 * shows or hides the password. The code button runs RegisterSendCodeTask after the phone checks.
 * The submit button runs RegisterSubmitTask after checking the phone, password length and code in
 * that order, stopping at the first failing field with a toast. Leaving opens LoginActivity and
 * closes this page.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.util.ChinaMobileChecker;

public class RegisterActivity extends UmengActivity implements View.OnClickListener{
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	/**
	 * Starts false, matching a password field that begins hidden; each tap on the eye button flips
	 * it.
	 */
	boolean passwordVisible = false;
	
	private void initViews(){
		findViewById(R.id.back).setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		codeInput = (EditText) findViewById(R.id.yz_text);
		findViewById(R.id.summit).setOnClickListener(this);
		findViewById(R.id.yz).setOnClickListener(this);
		findViewById(R.id.mm).setOnClickListener(this);
	}

	final void goToLogin(){
		startActivity(new Intent(this, LoginActivity.class));
		closePage();
	}
	
	@Override
	public void onBackPressed() {
		goToLogin();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goToLogin();
			break;
		case R.id.mm:
			// The flag flips first, then the styling follows. From false, the first tap makes it
			// true, shows mm_eye2 and switches the field to visible-password text. The next tap
			// restores mm_eye1 and masked input. Both input types keep TYPE_CLASS_TEXT, which the
			// variation flags need.
			passwordVisible = !passwordVisible;
			if(passwordVisible){
				v.setBackgroundResource(R.drawable.mm_eye2);
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
			}else{
				v.setBackgroundResource(R.drawable.mm_eye1);
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
			}
			break;
		case R.id.yz:
			if(phoneInput.getText().toString().trim().equals("")){//手机号不能为空
				Toast.makeText(this, "请输入电话号码", Toast.LENGTH_LONG).show();
				return ;
			}
			if(!ChinaMobileChecker.isMobileNumber(phoneInput.getText().toString().trim())){
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
				return ;
			}
			new RegisterSendCodeTask(this).execute();
			break;
		case R.id.summit:
			if(phoneInput.getText().toString().trim().equals("")){//手机号不能为空
				Toast.makeText(this, "请输入电话号码", Toast.LENGTH_LONG).show();
				return ;
			}
			if(!ChinaMobileChecker.isMobileNumber(phoneInput.getText().toString().trim())){
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
				return ;
			}
			// Accepted trimmed lengths are 6 to 16, so 17 characters fail and 16 pass. The blank
			// test is already implied by the below-6 test.
			if(passwordInput.getText().toString().trim()
					.equals("")||passwordInput.getText().toString().trim().length()<6
					||passwordInput.getText().toString().trim().length()>16){//密码不能为空，长度为6-16
				Toast.makeText(this, "请输入6-16个字符，包含数字和字母的密码", Toast.LENGTH_LONG).show();
				return ;
			}
			if(codeInput.getText().toString().trim().equals("")){
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
				return ;
			}
			// Runs only when the phone, password and code checks have all passed.
			new RegisterSubmitTask(this).execute();
			
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_main);
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
