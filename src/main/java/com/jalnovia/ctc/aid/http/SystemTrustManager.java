/*
 * Wraps the platform's default X509 trust manager. The constructor asks the default
 * TrustManagerFactory for its managers and keeps the first X509TrustManager. The three interface
 * methods then forward to it unchanged, so any CertificateException it throws reaches the caller
 * as it is.
 */
package com.jalnovia.ctc.aid.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every check is handed to the system default X509TrustManager, so a chain that it rejects makes
 * the handshake fail.
 */
final class SystemTrustManager implements X509TrustManager {

	// 系统默认的证书校验器
	private final X509TrustManager systemTrustManager;

	SystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's installed CA certificates.
		tmf.init((KeyStore) null);
		X509TrustManager found = null;
		// The factory returns an array of TrustManager that may hold other kinds. The loop keeps
		// the first X509TrustManager and ignores the rest.
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				found = (X509TrustManager) tm;
				break;
			}
		}
		// Construction fails here rather than leaving the checks without a delegate.
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		this.systemTrustManager = found;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Delegates directly, so there is no extra handling of a null or empty chain beyond what
		// the platform manager does.
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// Returns whatever issuer list the platform manager reports for its installed CAs.
		return systemTrustManager.getAcceptedIssuers();
	}

}
