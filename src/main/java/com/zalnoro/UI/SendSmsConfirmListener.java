/*
 * Handles the send button. When an SMS body has been prepared, it sends the message and then asks,
 * in a non-cancelable dialog stored on the activity, whether sending succeeded; the two buttons
 * are wired to the activity's pay and close listeners.
 */
package com.zalnoro.UI;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.CustomNewDialog;

class SendSmsConfirmListener implements View.OnClickListener {

    final SendSMSActivity activity;

    SendSmsConfirmListener(SendSMSActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A null or empty body shows an error toast and sends nothing.
        if (TextUtils.isEmpty(activity.smsBody)) {
            Toast.makeText(activity, "生成短信失败", Toast.LENGTH_SHORT).show();
        } else {
            activity.sendSms();
            activity.dialog = new CustomNewDialog(activity, R.style.Dialog_Fullscreen, "是否成功发送短信？", "是", "否", activity.payListener, activity.closeListener);
            activity.dialog.setCancelable(false);
            activity.dialog.show();
        }
    }
}
