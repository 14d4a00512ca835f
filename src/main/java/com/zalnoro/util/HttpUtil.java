/*
 * Performs HTTP requests with the Apache HttpClient. httpGetStream returns the body stream of a
 * GET that answered 200 and throws IOException for any other status. httpPost sends form
 * parameters and returns the response body as text.
 */
package com.zalnoro.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtil {

	public static HttpURLConnection connection = null;

	public static InputStream httpGetStream(String urlpath) throws IOException {
		// 新建HttpGet对象
		HttpGet httpGet = new HttpGet(urlpath);
		// 获取HttpClient对象
		HttpClient httpClient = new DefaultHttpClient();
		// The timeouts go on the client's own parameters: 3 seconds to connect and 2 seconds per
		// socket read.
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 3000);// 设置网络连接超时时间
		HttpConnectionParams.setSoTimeout(params, 2000);// 设置套接字超时时间
		// 获取HttpResponse实例
		HttpResponse httpResp = httpClient.execute(httpGet);
		// 判断是够请求成功
		switch (httpResp.getStatusLine().getStatusCode()) {
		case HttpStatus.SC_OK:
			// 获取返回的数据
			HttpEntity entity = httpResp.getEntity();
			// The client stays open here because the caller still reads from the returned stream.
			return entity.getContent();
		default:// 其他
			httpClient.getConnectionManager().shutdown();
			throw new IOException("其他网络错误");
		}
	}

	public static String httpPost(String url, List<NameValuePair> params) {
		StringBuffer sb = new StringBuffer();

		// Starting at 1 with the loop bound of 3 allows at most two attempts; if both throw, the
		// method returns an empty string.
		int requestCount = 1;

		HttpParams httpParams = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpPost httpPost = null;
		UrlEncodedFormEntity urlEncodedForm = null;

		// retry only when the request throws; any response ends the loop
		while (requestCount < 3) {
			try {

				// The form and the request are rebuilt on each attempt, with the parameters
				// encoded as UTF-8.
				urlEncodedForm = new UrlEncodedFormEntity(params, "UTF-8");

				httpPost = new HttpPost(url);
				httpPost.setEntity(urlEncodedForm);

				HttpResponse 	httpResponse = httpClient
								.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					if (entity != null) {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(entity.getContent(),
										"UTF-8"), 8192);
						String line = null;
						while ((line = reader.readLine()) != null) {
							// readLine strips line endings, so every line, the last one included,
							// ends with a single "\n" in the result.
							sb.append(line + "\n");
						}
						reader.close();
					}
				}else {
					// A non-200 status aborts the request and leaves sb empty, so the caller gets
					// "" for it as well.
					httpPost.abort();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Whatever the failed attempt read is dropped, so a retry starts on an empty body.
				sb.setLength(0);

				requestCount++;
				continue;
			}
			break;
		}
		
		// The client is shut down once, after the loop, whatever the outcome.
		httpClient.getConnectionManager().shutdown();

		return sb.toString();

	}
}
