/*
 * Loads the user's cares in the background using the app's MDN, access token and user id, and
 * shows the loading layout first. The result decides the screen on the UI thread. A null response
 * shows the friends view with a network failure toast, and a non-empty list installs a new
 * FriendsAdapter and asks the activity to refresh. An empty list installs a new adapter and shows
 * the friends view, and a missing list just shows the friends view.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CareApi;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.GetCareResponse;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class GetCareTask extends AsyncTask<Void, Void, GetCareResponse>
{
    final FriendsActivity activity;
	
	GetCareTask(FriendsActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		this.activity.showLoadingLayout();
	}

	@Override
	protected GetCareResponse doInBackground(Void... params)
	{
		String mdn = BaiduMapApplication.getUserMdn();
		Logger.logInfo(activity.tag, "GetCareTask,Mdn = " + mdn);
		return CareApi.getInstance().getCares(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId);
	}

	@Override
	protected void onPostExecute(GetCareResponse result)
	{
		Logger.logInfo(activity.tag, "GetCareTask结束");
		if (result == null)
		{
            this.activity.showFriends();
			Toast.makeText(this.activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
			return;
		}
        // When the response code is 9, the application saves the server time from it before the
        // list is handled.
        if (result != null && result.getCode() == 9) {
            BaiduMapApplication.getInstance().saveServerTime(result);
        }
		Logger.logInfo(activity.tag, result.toString());
		if (result.getObj() != null)
		{
			ArrayList<Care> cares = result.getObj();
			if (cares.size() > 0)
			{
				Logger.logInfo(activity.tag, "CareArray 数量 = " + cares.size());
				// The activity also serves as the adapter's Context.
				this.activity.friendListView.setAdapter(new FriendsAdapter(this.activity, cares, this.activity));
                this.activity.refreshFriends();
			}
            else{
                // no friends left: the old rows go too
                this.activity.friendListView.setAdapter(new FriendsAdapter(this.activity, cares, this.activity));
                this.activity.showFriends();
            }
		}else{
            this.activity.showFriends();
        }
	}
}
