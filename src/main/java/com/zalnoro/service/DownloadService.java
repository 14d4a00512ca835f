/*
 * Background service that downloads an update APK once and reports progress through one
 * notification. The first start command starts a DownloadThread, which posts messages to a
 * DownloadHandler. That handler calls back showDownloadingNotification, then updateProgress, then
 * showInstallNotification or showDownloadFailed. showDownloadingNotification creates the
 * Notification object that the later methods change and repost, so it has to run first. The
 * expected length and version information go to the application's shared preferences before the
 * body is read.
 */
package com.zalnoro.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.config.UpdateConfig;

import java.io.File;

public class DownloadService extends Service {

	/**
	 * Same what value that DownloadHandler treats as the start of a download.
	 */
	private static final int DOWNLOAD_STARTED = 1;

	private Notification notification;
	private NotificationManager notificationManager;

	/**
	 * Application context, set in onCreate; it is used for notification views, toasts and the
	 * dialog.
	 */
	Context context;
	//下载进度
	private int progress = 0;
	//通知ID
	private int notificationId = 0;
	
	DownloadHandler handler;
	long fileLength;
	private String notificationTitle = "正在下载：寻Ta";
	
	/**
	 * Set after the first start command, so later startService calls do not begin a second
	 * download while this instance lives.
	 */
	private boolean started = false;
		
	/**
	 * 显示提示安装通知
	 */
	final void showInstallNotification(){
		// Any exception while building or posting the install notification leads to the
		// manual-install dialog instead.
		try{
			// Same external-storage path that DownloadThread writes the APK to.
			File apkFile = new File(Environment.getExternalStorageDirectory(),UpdateConfig.apkFilePath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
			// With FLAG_UPDATE_CURRENT, an existing pending intent for request code 0 has its
			// extras replaced instead of a second one being created.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	
			//显示
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
			contentView.setTextViewText(R.id.notificationTitle, "寻Ta");
			contentView.setViewVisibility(R.id.notificationPercent, View.GONE);
			contentView.setViewVisibility(R.id.notificationProgress, View.GONE);
			contentView.setViewVisibility(R.id.notification_status_text, View.VISIBLE);
			contentView.setTextViewText(R.id.notification_status_text, "已下载新版本，点击安装");
			notification.contentView = contentView;
			// Auto-cancel removes the notification when it is tapped, and tapping it opens the
			// package installer on the downloaded file.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.contentIntent = contentIntent;
	        // Reuses notificationId 0, so this replaces the progress notification rather than
	        // adding one.
	        notificationManager.notify(notificationId, notification);
	        Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
		} catch (ActivityNotFoundException e){
	        showManualInstallDialog();
		} catch (Exception e){
	        showManualInstallDialog();
		}
	}

	private void startDownload(Intent intent) {
	        // Falls back to -1 when the starter gives no code; the value travels as a string and
	        // is parsed back in saveVersionInfo.
	        int versionCode = intent.getIntExtra("download_version_code", -1);
	        String versionName = intent.getStringExtra("download_version_name");
	        String downloadPath = intent.getStringExtra("download_apk_download_path");
			// Queued before the thread starts, so the handler delivers it ahead of every progress
			// or result message. This guarantees the notification exists when those messages
			// arrive.
			handler.sendEmptyMessage(DownloadService.DOWNLOAD_STARTED);
			DownloadThread downloadThread = new DownloadThread(this,downloadPath,versionName,versionCode);
			downloadThread.start();
	}

	/**
	 * 显示手动安装对话框
	 */
	private void showManualInstallDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.icon);
		String message = "自动安装升级文件失败，请手动安装，升级文件位于" + Environment.getExternalStorageDirectory() + UpdateConfig.apkFilePath;
		builder.setMessage(message);
		builder.setPositiveButton("知道了", new DownloadDialogListener(this));
		// Not cancelable, so the button is the only way to close the dialog.
		builder.setCancelable(false);
		try {
			builder.show();
		} catch (WindowManager.BadTokenException e) {
			// A service has no window for a dialog: the same words go out as a toast.
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 显示下载失败通知
	 */
	final void showDownloadFailed(){
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
		contentView.setTextViewText(R.id.notificationTitle, "寻Ta");
		contentView.setViewVisibility(R.id.notificationPercent, View.GONE);
		contentView.setViewVisibility(R.id.notificationProgress, View.GONE);
		contentView.setViewVisibility(R.id.notification_status_text, View.VISIBLE);
		contentView.setTextViewText(R.id.notification_status_text, "下载失败");
		notification.contentView = contentView;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notificationId, notification);
		Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();		
	}
	
	/**
	 * 显示下载中通知
	 */
	final void showDownloadingNotification(){
		// Builds a fresh Notification that the progress, install and failure methods later change
		// and repost under the same id.
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = notificationTitle;
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
		contentView.setTextViewText(R.id.notificationTitle, notificationTitle);
		contentView.setTextViewText(R.id.notificationPercent, "0%");
		// Maximum 100 matches the percent values DownloadThread sends.
		contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
		contentView.setViewVisibility(R.id.notification_status_text, View.GONE);
		notification.contentView = contentView;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notificationId, notification);		
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service works only through start commands.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		context = getApplicationContext();
		handler = new DownloadHandler(this);        
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (started == false) {
			startDownload(intent);
		}
		started = true;
		// START_NOT_STICKY means a killed process does not bring the service back, so an
		// interrupted download is not resumed.
		return START_NOT_STICKY;		
	}
	
	/**
	 * Called from the download thread before the body is read. versionCode is parsed with
	 * Long.parseLong: "12" becomes 12L, and a non-numeric string throws NumberFormatException.
	 */
	public void saveVersionInfo(long fileLength, String versionName,String versionCode){
		SharedPreferences.Editor preeditor = BaiduMapApplication.getEditor();
		preeditor.putString("download_version_name", versionName);
		preeditor.putLong("download_version_code", Long.parseLong(versionCode));
		preeditor.putLong("download_file_length", fileLength);
		preeditor.commit();
	}

    /**
     * Redraws only when a notification exists and the percent differs from the stored one. The
     * stored value only rises, apart from leaving 0, but the view always shows the incoming value.
     * Example: stored 40 and incoming 35 shows 35% and keeps 40; a later 40 is then skipped.
     * Chunks of 1 KB send many equal percents, and this check cuts them to about one redraw per
     * percent.
     */
    public void updateProgress(Integer progress) {
        if(this.notification != null && this.progress != progress){
        	if(this.progress < progress || this.progress == 0){
        		this.progress = progress;
        	}
			//更新notification
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
			contentView.setTextViewText(R.id.notificationTitle, notificationTitle);
			contentView.setTextViewText(R.id.notificationPercent, progress + "%");
			contentView.setProgressBar(R.id.notificationProgress, 100, progress, false);
			contentView.setViewVisibility(R.id.notification_status_text, View.GONE);
			notification.contentView = contentView;
			if(this.progress != 100){
			}
			notificationManager.notify(this.notificationId, notification);
		}
	}
}
