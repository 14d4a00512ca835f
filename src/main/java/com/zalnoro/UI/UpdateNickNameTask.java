/*
 * Changes the user's nickname in the background. The caller passes a map whose "nickname" entry is
 * sent to the account API. The value is kept in this task so that, on success, it can be copied to
 * the activity along with a success flag, and a toast reports each outcome.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.UsualFeedback;

import java.util.HashMap;

class UpdateNickNameTask extends AsyncTask<HashMap<String, String>, Void, UsualFeedback> {

    final UpdateNickNameActivity activity;
    /**
     * Carries the requested name from the worker thread to the main thread; it starts empty and is
     * set only in updateNickName.
     */
    String nickName;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    UpdateNickNameTask(UpdateNickNameActivity activity) {
        nickName = "";
        this.activity = activity;
    }

    protected UsualFeedback updateNickName(HashMap args[]) {
        // Only the first map is read; a missing "nickname" key yields null, and null is what is
        // passed to the API.
        nickName = ((String) args[0].get("nickname"));
        return AccountApi.getInstance().updateNickname(nickName);
    }

    protected void showNickNameResult(UsualFeedback result) {
        activity.dismissLoading();
        if (result != null) {
            // Only code 0 writes the new name and sets updateSucceeded; a failure never clears a
            // success recorded by an earlier run.
            if (result.getCode() == 0) {
                activity.nickName = nickName;
                activity.updateSucceeded = true;
                Toast.makeText(activity, "昵称修改成功", Toast.LENGTH_SHORT).show();
            } else {
                if (!activity.updateSucceeded) {
                    activity.updateSucceeded = false;
                }
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!activity.updateSucceeded) {
                activity.updateSucceeded = false;
            }
            Toast.makeText(activity, "昵称修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    protected UsualFeedback doInBackground(HashMap<String, String>... params) {
        return updateNickName(params);
    }

    protected void onPostExecute(UsualFeedback result) {
        showNickNameResult(result);
    }
}
