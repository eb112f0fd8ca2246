package com.galtevio.ice;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smackx.ServiceDiscoveryManager;

/**
 * Advertises the Jingle namespace through service discovery on every new connection. The check
 * keeps the feature from being added twice.
 */
final class JingleFeatureRegistrar implements ConnectionCreationListener
{

	@Override
	public final synchronized void connectionCreated(Connection connection)
	{
		if (!ServiceDiscoveryManager.getInstanceFor(connection).includesFeature("urn:xmpp:jingle:1"))
		{
			ServiceDiscoveryManager.getInstanceFor(connection).addFeature("urn:xmpp:jingle:1");
		}
	}
}
