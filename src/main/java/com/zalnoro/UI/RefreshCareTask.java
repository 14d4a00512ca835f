/*
 * Reloads the cares in the background with the same call as GetCareTask, but shows no loading
 * layout or error toast, and ignores a null response. Code 9 still saves the server time, and any
 * non-null list, even an empty one, goes into a new FriendsAdapter.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CareApi;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.GetCareResponse;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class RefreshCareTask extends AsyncTask<Void, Void, GetCareResponse>
{
    final FriendsActivity activity;
	
	RefreshCareTask(FriendsActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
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
			return;
		if (result != null && result.getCode() == 9) {
            BaiduMapApplication.getInstance().saveServerTime(result);
        }
		// After the new adapter is installed it is notified again, so each refresh runs the
		// permission check twice: once in the constructor and once here.
		if (result.getObj() != null)
		{
			ArrayList<Care> cares = result.getObj();
			// An empty list replaces the old one too, so removed friends leave the list.
			this.activity.friendListView.setAdapter(new FriendsAdapter(this.activity, cares, this.activity));
			((FriendsAdapter) this.activity.friendListView.getAdapter()).notifyDataSetChanged();
		}
	}
}
