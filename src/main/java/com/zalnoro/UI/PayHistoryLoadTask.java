/*
 * Loads the current user's orders on a background thread and fills the PayHistoryActivity list
 * with them. The request uses the MDN, access token and user id held statically in
 * BaiduMapApplication. showLoading runs before the request; afterwards the activity shows either
 * the list, through a new PayHistoryAdapter, or its empty view. A null result is told apart from
 * an empty list by first writing a network-error message into err_msg.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.OrderApi;
import com.zalnoro.bean.GetOrdersResponse;
import com.zalnoro.bean.PayHistory;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class PayHistoryLoadTask extends AsyncTask<Void, Void, ArrayList<PayHistory>> {
    final PayHistoryActivity activity;
    PayHistoryLoadTask (PayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected ArrayList<PayHistory> doInBackground(Void... params) {
        return loadHistory(params);
    }

    @Override
    protected void onPostExecute(ArrayList<PayHistory> result) {
        showResult(result);
    }

    /**
     * Returns the response's list, or null when getOrders returns null; a code 9 response is also
     * passed to saveServerTime before the list is taken.
     */
    protected ArrayList<PayHistory> loadHistory(Void... p) {

        Logger.logInfo(PayHistoryActivity.TAG, BaiduMapApplication.getUserMdn() + "," + BaiduMapApplication.userId);
        GetOrdersResponse response = OrderApi.getInstance().getOrders(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,BaiduMapApplication.userId);

        if (response != null && response.getCode() == 9) {
            BaiduMapApplication.getInstance().saveServerTime(response);
        }

        ArrayList<PayHistory> result = null;
        if (response != null) {
            Logger.logInfo(PayHistoryActivity.TAG, response.toString());
            result = response.getResponse();
        }
        return result;
    }

    /**
     * Null sets the network-error text and then shows the empty view, an empty list shows the
     * empty view without changing err_msg, and a non-empty list builds a new adapter each time.
     */
    protected void showResult(ArrayList<PayHistory> result) {
        if (result != null) {
            if (result.size() == 0) {
                Logger.logInfo(PayHistoryActivity.TAG, "result.size()=" + result.size());
                // 显示没有消费记录
                activity.showEmpty();
            } else {
                PayHistoryAdapter adapter = new PayHistoryAdapter(activity, result);
                activity.listView.setAdapter(adapter);
                activity.showList();
            }
        } else {
            TextView readyMessage = (TextView) activity.findViewById(R.id.err_msg);
            readyMessage.setText("操作失败，请检查网络");
            activity.showEmpty();
        }
    }
}
