/*
 * Requests an SMS check code for the phone number found under the key phone in the single map
 * parameter, with the activity's loading state shown during the call. Code 0 opens the captcha
 * input and any other code toasts the server message. A null response shows a generic failure
 * toast.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.MsgCodeResponse;

import java.util.HashMap;

class SendCodeTask extends AsyncTask<HashMap<String, String>, Integer, MsgCodeResponse> {
	SendCodeTask (MobileLoginActivity activity){this.activity = activity;}
	final MobileLoginActivity activity;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.showLoading();
	}

	@Override
	protected MsgCodeResponse doInBackground(HashMap<String, String>... params) {
		String mdn = params[0].get("phone");
		AccountApi api = AccountApi.getInstance();
		return api.getMsgCode(mdn);
	}

	@Override
	protected void onPostExecute(MsgCodeResponse resp) {
		activity.hideLoading();

		if (resp != null) {
			if (resp.getCode() == 0)
				activity.showCaptchaInput();
			else 
				Toast.makeText(activity.getApplicationContext(), resp.getMsg(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
		}
	}
}
