/*
 * Checks for a newer app build in the background from the About screen. It reads the update URL
 * from the bundled update.properties and downloads a remote properties file. It copies that file's
 * fields into UpdateConfig's static fields and compares vercode with the installed versionCode.
 * The result has three values: true when the remote code is higher, false when it is not, and null
 * when any step throws. onPostExecute first dismisses the progress dialog shown in onPreExecute,
 * then shows the update dialog, an up-to-date toast or a failure toast.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.config.UpdateConfig;
import com.zalnoro.util.HttpUtil;
import com.zalnoro.util.Logger;
import com.zalnoro.util.NumberUtil;
import com.zalnoro.util.PropertiesUtil;

import java.util.Properties;

class UpdateCheckTask extends AsyncTask<Void, Void, Boolean>{
	final AboutActivity activity;

	UpdateCheckTask(AboutActivity activity)
	{
	  this.activity = activity;
	}
	
	protected Boolean checkUpdateInBackground(Void[] params)
    {
		boolean hasUpdate = false;
		try
	    {
	      String url = PropertiesUtil.loadResourceProperties("update.properties").getProperty("Update_Url");
	      Logger.logInfo(this.activity.TAG, "url = " + url);
	      Properties properties = PropertiesUtil.loadProperties(HttpUtil.httpGetStream(url));
	      // UpdateConfig is filled before the comparison, so its fields stay set even when no
	      // update is found.
	      UpdateConfig.apkPath = properties.getProperty("apk");
	      UpdateConfig.versionName = properties.getProperty("version_name");
	      UpdateConfig.info = properties.getProperty("info");
	      UpdateConfig.versionCode = NumberUtil.parseIntOrDefault(properties.getProperty("vercode"), 0);
	      // A missing "force_update" entry throws here, so the check reports a failure.
	      UpdateConfig.forceUpdate = properties.getProperty("force_update").equals("1");
	      UpdateConfig.body = PropertiesUtil.getUtf8Property("body", properties);
	      // If no package of that name is installed, getPackageInfo throws NameNotFoundException
	      // and the check reports a failure.
	      int versionCode = this.activity.getPackageManager().getPackageInfo("cn.cn21.where.android", 0).versionCode;
	      Logger.logInfo(this.activity.TAG, "verCode = " + versionCode + ", UpdateConfig.versionCode = " + UpdateConfig.versionCode);
	      // For example, remote vercode 15 against installed 12 gives 12 < 15, which is true. An
	      // equal or lower remote code returns false.
	      if (versionCode < UpdateConfig.versionCode)
	    	  hasUpdate = true;
	    }
	    catch (Exception e)
	    {
	      Logger.logInfo(this.activity.TAG, "UpdateSoftTask.Exception");
	      e.printStackTrace();
	      return null;
	    }
	    return hasUpdate;
    }
	
	protected void onUpdateChecked(Boolean result)
    {
      this.activity.dismissProgressDialog();
      // null: the check itself failed.
      if (result == null)
      {
        Toast.makeText(this.activity, "检查更新失败", Toast.LENGTH_LONG).show();
        return;
      }
      if (result)
      {
        this.activity.showUpdateDialog(100);
        return;
      }
      Toast.makeText(this.activity, "已经是最新版本!", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      this.activity.showProgressDialog();
    }

	@Override
	protected Boolean doInBackground(Void[] params)
	{
		return checkUpdateInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		onUpdateChecked(result);
	}
}
