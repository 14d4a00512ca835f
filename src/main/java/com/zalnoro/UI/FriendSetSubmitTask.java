/*
 * Background task that sends a friend's changes to the server: it either deletes the friend or
 * updates its nickname with the other fields. The activity shows loading before the request, and
 * the request runs off the main thread. The result handler then hides loading and shows a toast.
 * On code 0 it also finishes the activity with a true result.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CareApi;
import com.zalnoro.bean.UsualFeedback;
import com.zalnoro.util.Logger;

class FriendSetSubmitTask extends AsyncTask<Void, Void, UsualFeedback>
{
	final FriendSetActivity activity;
	/**
	 * False by default, so the one-argument constructor means update mode.
	 */
	boolean deleteMode=false;
	
	public FriendSetSubmitTask(FriendSetActivity activity)
	{
		this.activity=activity;
	}
	public FriendSetSubmitTask(FriendSetActivity activity,boolean deleteMode)
	{
		this.activity=activity;
		this.deleteMode=deleteMode;
	}
	
	protected UsualFeedback doRequest(Void... params) 
	{
		UsualFeedback response=null;
		
		// With no friend set, nothing is sent and null is returned, and the result handler reports
		// null as a network failure.
		if(activity.friend!=null)
		{
			Logger.logInfo(activity.tag, activity.friend.toString());
			// 删除用户
			if (deleteMode) 
			{
				response = CareApi.getInstance().
						deleteCare(BaiduMapApplication.getUserMdn(),
								BaiduMapApplication.accessToken,
								BaiduMapApplication.userId, 
								activity.friend.getCareMdn());
				// A code 9 response carries server time, which is saved here. That response still
				// reaches showResult and is shown as its message, since only code 0 counts as
				// success.
				if(response!=null&&response.getCode()==9)
					BaiduMapApplication.getInstance().saveServerTime(response);
			} 
			// 更新用户
			else 
			{
				// The trimmed text from the edit box is written into the friend before the update
				// is sent.
				activity.friend.setNickName(activity.nickNameEdit.getText().toString().trim());
		        response = CareApi.getInstance().
		        		updateCare(BaiduMapApplication.getUserMdn(),
										BaiduMapApplication.accessToken,
										BaiduMapApplication.userId,
										activity.friend.getCareMdn(),
										activity.friend.getName(),
										activity.friend.getNickName(),
										activity.friend.getLocationType());
		        if(response!=null&&response.getCode()==9)
		        	BaiduMapApplication.getInstance().saveServerTime(response);
			}
		}
		return response;
	}

	protected void showResult(UsualFeedback result) 
	{
		activity.hideLoading();
		
		// Null means no response at all, so the user gets the generic network failure toast.
		if (result != null) 
		{
			if (result.getCode() == 0)
			{
				if(deleteMode)
					Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
				else
					Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
				
				activity.finishWithResult(true);
			}
			else
			{
				// Any non-zero code, including 9, leaves the activity open and shows the server's
				// message.
				Toast.makeText(activity, result.getMsg(),Toast.LENGTH_LONG).show();
			}
		} 
		else 
		{
			Toast.makeText(activity, "操作失败，请检查网络",Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected UsualFeedback doInBackground(Void... params)
	{
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(UsualFeedback result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		activity.showLoading();
	}
}
