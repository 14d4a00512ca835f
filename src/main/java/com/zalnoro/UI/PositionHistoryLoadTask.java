/*
 * Fetches the user's location history on a background thread and shows it in
 * PositionHistoryActivity. The date window runs from three months ago to the start of today. The
 * request uses the static MDN, access token and user id from BaiduMapApplication. A null response,
 * a missing list or an empty list all lead to the empty view; only a non-empty list gets a new
 * PositionHistoryAdapter.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.LocationApi;
import com.zalnoro.bean.CareHistorytResultResponse;
import com.zalnoro.bean.LocationHistory;
import com.zalnoro.util.DateRangeUtil;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class PositionHistoryLoadTask extends AsyncTask<Void, Void, CareHistorytResultResponse> {
    final PositionHistoryActivity activity;
    PositionHistoryLoadTask (PositionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected CareHistorytResultResponse doInBackground(Void... params) {
        return loadLocationHistory(params);
    }

    @Override
    protected void onPostExecute(CareHistorytResultResponse result) {
        showResult(result);
    }

    /**
     * DateRangeUtil supplies both ends of the range; the method returns null when getHistory
     * returns null.
     */
    protected CareHistorytResultResponse loadLocationHistory(Void... p) {
        CareHistorytResultResponse response =
                LocationApi.getInstance().getHistory(BaiduMapApplication.getUserMdn(),
                        BaiduMapApplication.accessToken, BaiduMapApplication.userId,
                        DateRangeUtil.getDateMonthsAgo(3), DateRangeUtil.getDayStart());

        if (response == null) {
            return null;
        }

        return response;
    }

    /**
     * Code 9 responses go to saveServerTime and still reach the list check, so they show the list
     * when one is present; the return after showList keeps showEmpty from running.
     */
    protected void showResult(CareHistorytResultResponse result) {
        // 检测 操作结果
        if (result != null) {
            if (result != null && result.getCode() == 9) {
                BaiduMapApplication.getInstance().saveServerTime(result);
            }
            Logger.logInfo(activity.TAG, result.toString());
            ArrayList<LocationHistory> list = result.getResponse();
            if (list != null && list.size() > 0) //代表查询到轨迹点信息
            {
                PositionHistoryAdapter adapter =
                        new PositionHistoryAdapter(activity, list);
                activity.listView.setAdapter(adapter);
                activity.showList();
                return;
            }
        }
        activity.showEmpty();
    }
}
