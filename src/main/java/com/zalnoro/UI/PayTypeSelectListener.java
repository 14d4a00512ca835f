/*
 * Payment-type dialog callback for the fill-money screen. A coupon click opens the coupon screen
 * for a result with request code 200. A pay selection logs an analytics event, checks the network,
 * and starts the task that matches the type.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.widget.Toast;

import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.CustomView.PayTypeListener;
import com.zalnoro.util.NetworkUtils;

class PayTypeSelectListener implements PayTypeListener {
    final FillMoneyActivity2 activity;

    PayTypeSelectListener(FillMoneyActivity2 activity) {
        this.activity = activity;
    }

    public void onCouponClick() {
        Intent intent = new Intent(activity, CouponActivity.class);
        activity.startActivityForResult(intent, 200);
    }

    public void onPaySelected(int type, int price) {

        UEDAgent.trackCustomKVEvent(this.activity, "choose_pay_type_commit_button_click", null);

        // Without a network no task starts and the dialog stays open.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络无法连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        } 

        // Each known type starts its own task with price, then dismisses the dialog.
        if (type == 8) {
            // The price is passed unchanged to each task, and the dialog is dismissed only after
            // the task has started.
            new SmsPayTask(activity, price).execute(new Void[0]);
            if (activity.payDialog != null)
                activity.payDialog.dismiss();
            return;
        }else if (type == 2) {
            new WapPayTask(activity, price).execute(new Void[0]);
            if (activity.payDialog != null)
                activity.payDialog.dismiss();
            return;
        }else if (type == 4) {
            new QuickPayTask(activity, price).execute(new Void[0]);
            if (activity.payDialog != null)
                activity.payDialog.dismiss();
            return;
        }
        // This is reached only for a type other than 8, 2 or 4, since each of those returns after
        // starting its task.
        Toast.makeText(activity, "没有选择任何支付方式，无法提交", Toast.LENGTH_SHORT).show();
    }
}
