/*
 * Performs one HTTP POST on the ThreadPoolManager pool and reports it to a BaseHttpResponse
 * listener. Callers set url, listener and form params or a JSON body, call enable(), then start().
 * run() builds the entity by bodyType, executes it with HttpClientFactory's client, reads the
 * reply as UTF-8 and passes it through parseResponse. cancel() may come from another thread, and
 * run() checks the volatile cancelled flag between stages, returning without a report once it is
 * set.
 */
package com.jalnovia.ctc.aid.http;

import com.jalnovia.ctc.aid.k12.util.AppLogger;
import com.jalnovia.ctc.aid.k12.util.ThreadPoolManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequestTask implements Runnable {

	private static final String logTag = HttpRequestTask.class.getSimpleName();

	/**
	 * 服务器地址，可用系统属性k12.server.host指向其他主机
	 */
	public static final String SERVER_HOST = System.getProperty("k12.server.host", "203.0.113.10");

	/**
	 * While this is 0, run() returns at once without reporting; it is private and only enable()
	 * changes it.
	 */
	private int enabled = 0;

	public final void enable() {
		this.enabled = 1;
	}

	/**
	 * 请求体类型：
	 * 
	 * 0: 以表单类型提交，默认值
	 * 
	 * 1：以JSON格式提交
	 * 
	 * 2：以 key=value& 拼接的字符串按表单类型提交
	 */
	private int bodyType = 0;

	private BaseHttpResponse listener;
	private String url;
	private Map<String, String> params;
	private volatile boolean running;
	private volatile boolean cancelled;
	private String body;
	private boolean useAltClient = false;

	public final void setListener(BaseHttpResponse listener) {
		this.listener = listener;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Resets bodyType to form, so whichever of setParams and setJsonBody is called last decides
	 * the body.
	 */
	public final void setParams(Map<String, String> params) {
		this.bodyType = 0;
		this.params = params;
	}

	/**
	 * Subclasses override this to turn the response text into an object; a null result makes run()
	 * call postFailure with a null error.
	 */
	protected Object parseResponse(String responseStr) {
		return responseStr;
	}

	/**
	 * The flags are set first so an in-flight run stops at its next check, and releasing the
	 * listener drops any result already posted.
	 */
	public final void cancel() {
		this.cancelled = true;
        this.running = false;
		// 首先从队列中移除
		ThreadPoolManager.remove(HttpRequestTask.this);
		// 已经开始执行，则释放Http Response对象
		BaseHttpResponse owner = this.listener;
		if (owner != null && !owner.isReleased()) {
			owner.release();
		}
	}

	public final void setJsonBody(String json) {
		this.bodyType = 1;
		this.body = json;
	}

	// 是否正在执行Http请求
	public final boolean isRunning() {
		return running;
	}

	// 提交到线程池执行
	protected final void start() {
		this.running = true;
		// Clearing cancelled lets a cancelled task be started again; running is true while the
		// task waits in the queue.
		cancelled = false;
		ThreadPoolManager.execute(this);
	}

	@Override
	public void run() {

		if (enabled == 0) {
			return;
		}

		try {
			if (this.cancelled) {
				return;
			}

			if (url == null || url.equals("")) {
				throw new RuntimeException("url can not be NULL !");
			}

			HttpClient httpClient = useAltClient ? AltHttpClientFactory.getHttpClient()
					: HttpClientFactory.getHttpClient();
			HttpPost httpPost = new HttpPost(url);
			AppLogger.debug(logTag, "post -- url = " + url);
			if (this.bodyType == 0) {// 表单形式
				List<NameValuePair> nvps = new LinkedList<NameValuePair>();
				// With null or empty params no entity is set and the POST has no body.
				if (this.params != null && !this.params.isEmpty()) {
					Iterator<String> it = this.params.keySet().iterator();
					while (it.hasNext()) {
						String key = it.next();
						String value = this.params.get(key);
						if (value == null) {
							value = "";
						}
						nvps.add(new BasicNameValuePair(key, value));
					}
					httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
				}

			} else if (this.bodyType == 1) {
				httpPost.addHeader("Content-Type", "application/json");
				httpPost.setEntity(new StringEntity(this.body, HTTP.UTF_8));
			} else if (this.bodyType == 2) {// 以 key=value& 拼接的字符串按表单形式提交
				if (this.params != null && !this.params.isEmpty()) {
					String contentTemp = "";
					for (Iterator<String> it = this.params.keySet().iterator(); it.hasNext();) {
						String key = it.next();
						String value = this.params.get(key);
						if (value == null) {
							value = "";
						}
						// Example: a→"1", b→null builds "a=1&b=&" in the map's iteration order,
						// and the trailing & is then cut to give "a=1&b=".
						contentTemp += key + "=" + value + "&";
					}
					if (!"".equals(contentTemp)) {
						contentTemp = contentTemp.substring(0, contentTemp.length() - 1);
						httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
						httpPost.setEntity(new StringEntity(contentTemp, "UTF-8"));
					}

				}
			}

			// 已经取消，则终止Post请求
			if (this.cancelled) {
				return;
			}

			HttpResponse httpResponse = httpClient.execute(httpPost);

			// 已经取消，则终止Post请求
			if (this.cancelled) {
				return;
			}

			int statusCode = httpResponse.getStatusLine().getStatusCode();
			String responseStr = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);

			// 已经取消，则终止Post请求
			if (this.cancelled) {
				return;
			}

			if (responseStr != null) {
				// Only status 200 with a non-null parsed body is a success; other statuses send
				// the response text to postFailure as the error.
				if (statusCode == 200) {
					Object responseBody = parseResponse(responseStr);
					if (responseBody != null) {
						if (listener != null) {
							listener.postSuccess(statusCode, responseBody);

							running = false;
						}
					} else {
						if (listener != null) {
							// 返回数据为空
							listener.postFailure(statusCode, null);

							running = false;
						}
					}

				} else {
					httpPost.abort();

					if (listener != null) {
						listener.postFailure(statusCode, responseStr);

						running = false;
					}
				}

			} else {
				if (listener != null) {
					// 返回数据为空
					listener.postFailure(statusCode, null);

					running = false;
				}
			}

		} catch (Exception e) {
			// Url, network and encoding failures all end here and are reported with status -1 and
			// the exception message.
			e.printStackTrace();
			if (listener != null) {
				listener.postFailure(-1, e.getMessage());

				running = false;
			}
		}

	}
}
