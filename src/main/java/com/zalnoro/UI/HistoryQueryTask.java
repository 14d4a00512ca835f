/*
 * Background query for a friend's location history between two time strings. Loading is shown
 * first, and the request runs off the main thread. The result handler hides loading. It either
 * fills the list with a new adapter or shows the empty state with a toast when the list is
 * missing, the code is an error or there is no response.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.Constants;
import com.zalnoro.api.LocationApi;
import com.zalnoro.bean.CareHistorytResultResponse;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class HistoryQueryTask extends AsyncTask<Void, Void, CareHistorytResultResponse>
{
	final FriendMapHistoryActivity historyActivity;
	/**
	 * The start and end strings are passed to the API as given, with no parsing here.
	 */
	String startTime;
	String endTime;
	String mdn;
	
	public HistoryQueryTask(FriendMapHistoryActivity activity,
			String start, String end, String mdn)
	{
		historyActivity=activity;
		startTime=start;
		endTime=end;
		this.mdn=mdn;
	}

	protected CareHistorytResultResponse doQuery(Void... params)
	{
		Logger.logInfo(historyActivity.tag, "start = "+startTime+", end = "+endTime );
		CareHistorytResultResponse response = LocationApi.getInstance().
				getCareHistory(mdn, BaiduMapApplication.getUserMdn(),
						BaiduMapApplication.accessToken,
						BaiduMapApplication.userId, startTime, endTime);
		// Code 9 responses carry server time, which is saved here; they then fall into the error
		// branch of showResult.
		if (response != null && response.getCode() == 9) 
			BaiduMapApplication.getInstance().saveServerTime(response);
		if (response == null) 
			return null;
		else 
			return response;
	}

	@SuppressWarnings("rawtypes")
	protected void showResult(CareHistorytResultResponse response)
	{
		historyActivity.hideLoading();
		
		if (response!=null)
		{
			if (response.getCode() == 0)
			{
				// An empty but non-null list still gets an adapter and shows the list, not the
				// empty state.
				ArrayList locations = response.getResponse();
				if (locations!= null)
				{
					Logger.logInfo(historyActivity.tag, "LocationHistorys.size() ="+locations.size());
					historyActivity.listView.setAdapter(new HistoryListAdapter(historyActivity, locations));
					historyActivity.showList();
				}
				else 
				{
					historyActivity.showEmptyState();
					Toast.makeText(historyActivity, Constants.emptyRecordText,
							Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				// Any code other than 0, including 9, shows the empty state and the server's
				// message.
				historyActivity.showEmptyState();
				Toast.makeText(historyActivity, response.getMsg(),
						Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			historyActivity.showEmptyState();
			Toast.makeText(historyActivity, "操作失败，请检查网络", 
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected CareHistorytResultResponse doInBackground(Void... params)
	{
		return doQuery(params);
	}

	@Override
	protected void onPostExecute(CareHistorytResultResponse result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		historyActivity.showLoading();
	}
}
