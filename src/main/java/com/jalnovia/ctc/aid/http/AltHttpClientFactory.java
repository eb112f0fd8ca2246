/*
 * Lazily builds one process-wide HttpClient on the first call and returns that same instance
 * afterwards. The method is synchronized on the class, so callers racing on the first call cannot
 * build two clients. Plain http goes to port 80 through PlainSocketFactory, and https goes to port
 * 443 through SystemTrustSocketFactory. Both schemes share one PoolingClientConnectionManager.
 */
package com.jalnovia.ctc.aid.http;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/**
 * Shared HttpClient whose https scheme uses SystemTrustSocketFactory instead of the default one.
 */
final class AltHttpClientFactory {

	private static HttpClient httpClient;

	private AltHttpClientFactory() {
	}

	static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			try {
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with a null stream initializes an empty store, and a KeyStore must be
				// loaded before the SSLSocketFactory parent constructor can read it.
				trustStore.load(null, null);
				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
				registry.register(new Scheme("https", 443, new SystemTrustSocketFactory(trustStore)));
				httpClient = new DefaultHttpClient(new PoolingClientConnectionManager(registry));
			} catch (Exception e) {
				// Any checked failure from the key store or the TLS setup ends up here. Because
				// httpClient is still null, the next call tries the whole build again.
				throw new IllegalStateException(e);
			}
		}
		return httpClient;
	}
}
