/*
 * Downloads an update package over HTTP into a fixed file on external storage, tracks the bytes
 * written in a horizontal progress dialog, then opens the system package installer on that file.
 * onPreExecute creates the dialog and stores it in the activity's progressDialog field, which
 * updateProgress and onDownloadFinished read later, so the dialog must exist before any progress
 * arrives. doInBackground passes the URL, current version and new version to downloadApk. Its
 * result of "ok" or null decides whether onDownloadFinished installs the file or shows a failure
 * toast. If the installer cannot be started, a dialog tells the user where the file was saved.
 */
package com.zalnoro.UI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.config.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * Size reported by the response entity, set on the background thread before
     * publishProgress(0); it is -1 when the server sends no length.
     */
    private long contentLength;
    final AboutActivity activity;

    ApkDownloadTask (AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the UI thread. A value of 0 is the signal sent right after contentLength is read, so
     * the dialog maximum is set then; later values are running byte totals, e.g. a 3145728-byte
     * file sets max 3145728 and the first 1024-byte chunk sets progress 1024.
     */
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (values[0] == 0) {
            activity.progressDialog.setMax((int) contentLength);
        }
        activity.progressDialog.setProgress(values[0]);
    }

    /**
     * Cancels the dialog before checking the result so it closes on success and on failure; if
     * cancelling throws IllegalArgumentException, the activity's dialog reference is cleared.
     */
    protected void onDownloadFinished(String result) {
        super.onPostExecute(result);
        try {
            activity.progressDialog.cancel();
        } catch (IllegalArgumentException e) {
            e.getCause();
            activity.progressDialog = null;
        }
        // Only a whole download ("ok") goes to the installer.
        if (!"ok".equals(result)) {
            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        installApk();
    }

    /**
     * Builds an ACTION_VIEW intent with the package-archive MIME type on the same path downloadApk
     * wrote to, and finishes the activity once the installer starts; any exception, including no
     * matching activity, falls back to the manual-install dialog.
     */
    private void installApk() {
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), UpdateConfig.apkFilePath)),
                    "application/vnd.android.package-archive");
            activity.startActivity(intent);
            activity.finish();
        } catch (ActivityNotFoundException e) {
            showInstallFailedDialog();
        } catch (Exception e) {
            showInstallFailedDialog();
        }
    }

    /**
     * The message shows the storage directory followed directly by UpdateConfig.apkFilePath, with
     * no separator added here; the button gets an ExitConfirmListener built with this task.
     */
    private void showInstallFailedDialog() {
        AlertDialog.Builder cancelDialog = new AlertDialog.Builder(activity);
        cancelDialog.setTitle("提示");
        cancelDialog.setIcon(R.drawable.info);
        cancelDialog.setMessage("自动安装升级文件失败，请手动安装，升级文件位于"
                + Environment.getExternalStorageDirectory() + UpdateConfig.apkFilePath);
        cancelDialog.setPositiveButton("知道了", new ExitConfirmListener(this));
        cancelDialog.show();
    }

    /**
     * params must hold at least three elements: the URL, then the current and new version strings
     * passed on to saveDownloadInfo. Returns "ok" only after the whole body is written and
     * flushed; a non-200 status, a protocol or I/O error, or a null content stream returns null.
     */
    protected String downloadApk(String... params) {
        File apkFile = null;
        FileOutputStream fos = null;
        int downloadTotalLen = 0;
        int len = 0;
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(params[0]);
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            // Any status other than 200 becomes an IOException, so it takes the same
            // null-returning path as network errors.
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                throw new IOException("HTTP " + httpResponse.getStatusLine().getStatusCode());
            }
            HttpEntity entity = httpResponse.getEntity();
            contentLength = entity.getContentLength();

            String currentVersion = params[1];
            String newVersion = params[2];
            // The download info is saved before any byte is read, so it is recorded even if the
            // transfer later fails.
            activity.saveDownloadInfo(contentLength, currentVersion, newVersion);

            // Zero tells updateProgress to set the dialog maximum from contentLength.
            publishProgress(0);

            InputStream is = entity.getContent();
            if (is != null) {

                apkFile = new File(Environment.getExternalStorageDirectory(), UpdateConfig.apkFilePath);
                // Removes any earlier download at this path before the new file is written.
                if(apkFile.exists()){
                    apkFile.delete();
                }
                fos = new FileOutputStream(apkFile);

                byte[] buf = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at end of stream, adding each
                // chunk to the running total.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    downloadTotalLen += len;

                    // Progress is published only when the length is known, so an unknown length
                    // leaves the bar at zero.
                    if (contentLength > 0) {
                        publishProgress(downloadTotalLen);
                    }
                }
                fos.flush();
                return "ok";
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit path, releasing the client's connections and closing the file
            // stream if it was opened.
            httpClient.getConnectionManager().shutdown();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadApk(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setTitle("正在下载");
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
