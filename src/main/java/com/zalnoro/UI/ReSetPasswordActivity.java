/*
 * Native password-reset form with a phone number, a new password and a verification code. One
 * button requests a code through VerifyCodeSendTask after the phone checks. The submit button runs
 * ChangePasswordTask after checking all three fields in order, stopping at the first failure with
 * a toast. Leaving by the back button or the back key opens LoginActivity and closes this page.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.util.ChinaMobileChecker;

public class ReSetPasswordActivity extends UmengActivity implements View.OnClickListener{
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	
	private void initViews(){
		findViewById(R.id.back).setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		codeInput = (EditText) findViewById(R.id.vCode);
		findViewById(R.id.summit).setOnClickListener(this);
		findViewById(R.id.yz).setOnClickListener(this);
	}

	/**
	 * Starts the login screen first, then closes this one, so the user lands on login rather than
	 * on whatever was below.
	 */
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
		case R.id.yz:
			// A code request needs only the phone: a blank check after trimming, then the
			// mobile-number check, each returning early with its own toast.
			if(phoneInput.getText().toString()
					.trim().equals("")){//手机号不能为空
				Toast.makeText(this, "请输入电话号码", Toast.LENGTH_LONG).show();
				return ;
			}
			if(!ChinaMobileChecker.isMobileNumber(phoneInput.getText().toString().trim())){
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
				return ;
			}
			new VerifyCodeSendTask(this).execute();
			break;
		case R.id.summit:
			if(phoneInput.getText().toString()
					.trim().equals("")){//手机号不能为空
				Toast.makeText(this, "请输入电话号码", Toast.LENGTH_LONG).show();
				return ;
			}
			if(!ChinaMobileChecker.isMobileNumber(phoneInput.getText().toString().trim())){
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
				return ;
			}
			// The trimmed length must be 6 to 16 inclusive. For example, "  abc12  " trims to 5
			// characters and is rejected. The blank test is already covered by the below-6 test,
			// and only length is checked here.
			if(passwordInput.getText().toString()
					.trim().equals("")||passwordInput.getText().toString()
					.trim().length()<6||passwordInput.getText().toString()
					.trim().length()>16){//密码不能为空，长度为6-16
				Toast.makeText(this, "请输入6-16个字符，包含数字和字母的新密码", Toast.LENGTH_LONG).show();
				return ;
			}
			if(codeInput.getText().toString()
					.trim().equals("")){
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
				return ;
			}
			// Reached only when the phone, password and code have all passed, in that order.
			new ChangePasswordTask(this).execute();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpwd_main);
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
