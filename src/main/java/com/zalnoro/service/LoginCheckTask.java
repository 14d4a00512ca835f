/*
 * Background check of the user's account status, started on a thread by
 * GroupLocationService.startLoginCheck. It shows a loading indicator, queries AccountApi, hides
 * the indicator, and then posts an outcome to the UI thread. A missing response gives a network
 * toast, a future validity date gives success, code -1 gives error, and any other case gives the
 * expired-plan dialog.
 */
package com.zalnoro.service;

import android.app.Activity;
import android.content.Context;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.LoginResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class LoginCheckTask implements Runnable {
    /**
     * Must be an Activity, because every UI post casts it to Activity.
     */
    final Context context;
    final Runnable success;
    final Runnable error;
    final Runnable finish;

    LoginCheckTask(Context context, Runnable success, Runnable error, Runnable finish){
        this.context = context;
        this.success = success;
        this.error = error;
        this.finish = finish;
    }

    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new ShowLoginTask(this));
        LoginResponse res = AccountApi.getInstance().getUserStatus(BaiduMapApplication.getUserMdn(),BaiduMapApplication.accessToken, BaiduMapApplication.userId,0);
        ((Activity) context).runOnUiThread(new ReloadTask(this));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The branches are tested in order, so a future validity date leads to success even
            // when the code is -1.
            if (res == null) {
                ((Activity) context).runOnUiThread(new NetworkErrorTask(this));
            }
            else if (res != null && res.getObj() != null && res.getObj().getValidDays() != null && (new Date()).before(sdf.parse(res.getObj().getValidDays()))) {
                ((Activity) context).runOnUiThread(success);
            } else if (res != null && res.getCode()==-1) {
                // Code -1 with no error callback posts nothing; finish is not run on this path.
                if(error != null){
                    ((Activity) context).runOnUiThread(error);
                }
            } else {
                ((Activity) context).runOnUiThread(new ExpiredDialogTask(this));
            }
        } catch (ParseException e) {
            // A validity string not in yyyy-MM-dd HH:mm:ss form ends here with no outcome posted,
            // after the loading indicator has already been hidden.
            e.printStackTrace();
        }
    }
}
