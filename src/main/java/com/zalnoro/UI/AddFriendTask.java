/*
 * Sends an add-friend request off the main thread and reports the outcome. onPreExecute shows the
 * activity's progress dialog. doInBackground takes "phone" and "name" from the map and calls
 * CareApi.addCare with the session's credentials and the activity's avatarIndex. onPostExecute
 * dismisses the dialog and acts on the feedback code.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CareApi;
import com.zalnoro.bean.UsualFeedback;

import java.util.HashMap;

class AddFriendTask extends AsyncTask<HashMap<String, String>, Void, UsualFeedback>
{
	final AddFriendActivity activity;
	
	AddFriendTask(AddFriendActivity activity)
	{
		this.activity = activity;
	}
	
	protected UsualFeedback addFriendInBackground(HashMap<String, String>[] params)
    {
		// Only params[0] is read; any further maps are ignored.
		HashMap<String, String> contact = params[0];
		String phone = contact.get("phone");
		String name = contact.get("name");
		return CareApi.getInstance().addCare(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken, BaiduMapApplication.userId, phone, name, name, 0, this.activity.avatarIndex);
    }
	
	protected void onAddFriendResult(UsualFeedback feedback)
    {
		this.activity.dismissProgressDialog();
		if (feedback != null)
		{
			// Code 9 saves the server time. Because 9 is none of 0, 10 or -1, it then falls
			// through to the generic message toast below.
			if ((feedback != null) && (feedback.getCode() == 9))
				BaiduMapApplication.getInstance().saveServerTime(feedback);
			// Code 0 flags CareListDataChangeKey on the result intent and returns to the caller.
			// Code 10 means already a friend. Code -1 runs login-expired handling only while a
			// user is logged in. Any other code shows the server's message.
			if (feedback.getCode() == 0)
			{
				Toast.makeText(this.activity, "添加好友成功", Toast.LENGTH_LONG).show();
				this.activity.resultIntent.putExtra("CareListDataChangeKey", true);
				this.activity.returnResult();
				return;
			}
			if (feedback.getCode() == 10)
			{
				Toast.makeText(this.activity, "该好友已经是您的好友", Toast.LENGTH_LONG).show();
				return;
			}
			if (feedback.getCode() == -1)
			{
				if (BaiduMapApplication.currentUser != null)
					BaiduMapApplication.getInstance().handleLoginExpired(this.activity, WelcomeActivity.class);
				return;
			}
			Toast.makeText(this.activity, feedback.getMsg(), Toast.LENGTH_LONG).show();
			return;
		}
		// A null feedback is reported as a network failure.
		Toast.makeText(this.activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
    }

	@Override
	protected UsualFeedback doInBackground(HashMap<String, String>[] params)
	{
		return addFriendInBackground(params);
	}

	@Override
	protected void onPostExecute(UsualFeedback feedback)
	{
		onAddFriendResult(feedback);
	}

    @Override
    protected void onPreExecute()
    {
      this.activity.showProgressDialog();
    }
}
