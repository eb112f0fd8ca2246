/*
 * Builds the client lazily on the first call, under the class lock, with a
 * PoolingClientConnectionManager on its default scheme registry. Every later call returns that
 * same instance.
 */
package com.jalnovia.ctc.aid.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/**
 * One HttpClient shared by every request, so the server's session cookie is kept between calls.
 * The pooling connection manager lets the pool threads use it at the same time.
 */
final class HttpClientFactory {

	private static HttpClient httpClient;

	private HttpClientFactory() {
	}

	static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());
		}
		return httpClient;
	}
}
