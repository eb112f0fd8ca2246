/*
 * Extends the HttpClient SSLSocketFactory but builds its sockets from a private SSLContext whose
 * only trust manager is SystemTrustManager. AltHttpClientFactory registers it as the https scheme.
 * The client then calls the two createSocket overrides, one for a fresh unconnected socket and one
 * for layering TLS over an already connected socket.
 */
package com.jalnovia.ctc.aid.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Creates sockets from its own TLS context instead of the parent's. That context checks
 * certificates through SystemTrustManager, which passes every check to the platform default trust
 * store.
 */
final class SystemTrustSocketFactory extends SSLSocketFactory {

	/**
	 * Created when the instance is built, after the parent constructor returns. It stays
	 * uninitialized until init runs in the constructor body, so neither createSocket override may
	 * be reached before construction finishes.
	 */
	final SSLContext sslContext = SSLContext.getInstance("TLS");

	public SystemTrustSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		super(truststore);

		TrustManager tm = new SystemTrustManager();
		// No key managers and default randomness. The truststore argument reaches only the parent
		// constructor.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		// Returns an unconnected TLS socket. The caller connects it later.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Layers TLS for host and port over an existing connected socket. With autoClose true,
		// closing the TLS socket also closes the underlying one.
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}

}
