/*
 * Checks through service discovery that a connection made after an IceSession exists lists the
 * Jingle namespace, and that a repeated creation notice for the same connection still leaves a
 * single entry. LocalConnection never opens a socket, so the whole check runs in memory.
 */
package com.galtevio.ice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.junit.Test;

public class JingleFeatureRegistrarTest
{
	/** A connection with no network: connect() tells the creation listeners, as Smack's own connection does on its first connect. */
	private static class LocalConnection extends Connection
	{
		private boolean connected;

		LocalConnection()
		{
			// Host, port and service name only fill the configuration; connect() is overridden and
			// opens nothing.
			super(new ConnectionConfiguration("127.0.0.1", 5222, "localhost"));
		}

		public void connect()
		{
			connected = true;
			// These are the creation listeners registered with Smack's Connection class, which is
			// how a session built earlier reaches this connection.
			for (ConnectionCreationListener listener : getConnectionCreationListeners())
			{
				listener.connectionCreated(this);
			}
		}

		public String getUser() { return null; }
		public String getConnectionID() { return null; }
		public boolean isConnected() { return connected; }
		public boolean isAuthenticated() { return false; }
		public boolean isAnonymous() { return false; }
		public boolean isSecureConnection() { return false; }
		public boolean isUsingCompression() { return false; }
		public void login(String user, String password, String resource) {}
		public void loginAnonymously() {}
		public void sendPacket(Packet packet) {}
		public Roster getRoster() { return null; }
		public void disconnect(Presence presence) {}
	}

	/** Creating a session registers the listener; telling it again about the same connection adds nothing. */
	@Test
	public void newConnectionAdvertisesJingleOnce() throws Exception
	{
		// The session is freed at once: only building it matters here.
		new IceSession(false, AddressPair.create(null, null)).free();
		Connection connection = new LocalConnection();
		connection.connect();
		ServiceDiscoveryManager discovery = ServiceDiscoveryManager.getInstanceFor(connection);
		assertTrue(discovery.includesFeature("urn:xmpp:jingle:1"));

		// A second notice for the same connection, delivered directly.
		new JingleFeatureRegistrar().connectionCreated(connection);

		int count = 0;
		// Counts entries rather than using includesFeature, which is true for one copy or two
		// alike.
		for (Iterator<String> features = discovery.getFeatures(); features.hasNext();)
		{
			count += "urn:xmpp:jingle:1".equals(features.next()) ? 1 : 0;
		}
		assertEquals(1, count);
	}
}
