/*
 * Worker thread that fetches the APK with an HTTP GET and writes it to external storage in 1 KB
 * chunks. It posts what 2 with a percent after each chunk when the length is known, and then what
 * 3 with "ok" or "error" to the service's handler.
 */
package com.zalnoro.service;

import android.os.Environment;
import android.os.Message;

import com.zalnoro.config.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 具体下载工作执行的地方
 */
class DownloadThread extends Thread {

	final DownloadService service;
	final String url;
	final String versionName;
	final int versionCode;

	DownloadThread(DownloadService service, String url,String versionName, int versionCode){
		this.service = service;
		this.url = url;
		this.versionName = versionName;
		this.versionCode = versionCode;
	}

	@Override
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		// Starts as "error", so a null content stream or any caught exception is reported as a
		// failure.
		String result = "error";
		HttpResponse response;
		long downloadSize = 0;
		FileOutputStream downloadFile = null;
		try {
			response = httpClient.execute(httpGet);
			// A status other than 200 is turned into an IOException so it takes the same error
			// path.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
			}
			HttpEntity entity = response.getEntity();
			// HttpEntity reports -1 when the length is unknown; the download still runs, but no
			// progress messages are sent.
			service.fileLength = entity.getContentLength();		
			//保存版本信息
			service.saveVersionInfo(service.fileLength, versionName, versionCode + "");
			InputStream input = entity.getContent();
			if (input != null) {
				//将文件实时写入外存
				File apkFile = new File(Environment.getExternalStorageDirectory(),UpdateConfig.apkFilePath);
				// Any previous file is removed before writing the new one.
				if (apkFile.exists()) {
					apkFile.delete();
				}
				downloadFile = new FileOutputStream(apkFile);
				byte buf[] = new byte[1024];
				downloadSize = 0;
				do {
					int numread = input.read(buf);
					if (numread == -1) {
						break;
					}
					downloadFile.write(buf, 0, numread);
					downloadSize += numread;
					if (service.fileLength > 0) {
						// downloadSize * 100 is computed as a long before the float division.
						// Example: 512000 of 1024000 bytes gives 50.
						int progress = (int) ((float) (downloadSize * 100) / (float) service.fileLength);
						Message msg = new Message();
						msg.what = 2;
						msg.obj = progress;
						service.handler.sendMessage(msg);
					}

				} while (true);
				downloadFile.flush();

				result = "ok";
			}
			
		} catch (ClientProtocolException e) {
			result = "error";
			e.printStackTrace();
		} catch (IOException e) {
			result = "error";
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike. A failed close turns an "ok" result into "error".
			httpClient.getConnectionManager().shutdown();
			if(downloadFile != null){
				try {
					downloadFile.close();
				} catch (IOException e) {
					result = "error";
					e.printStackTrace();
				}
			}
		}
		// Sent after the finally block, so the service gets a result on every path that reaches
		// here.
		Message msg = new Message();
		msg.what = 3;
		msg.obj = result;
		service.handler.sendMessage(msg); 
	}
}
