/*
 * Adds the Jingle namespace to each new Smack connection's service-discovery features, checking
 * first so it is added only once; IceSession's static initializer registers this listener.
 */
package com.galtevio.ice;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smackx.ServiceDiscoveryManager;

final class JingleFeatureRegistrar implements ConnectionCreationListener
{

	@Override
	public final synchronized void connectionCreated(Connection connection)
	{
		if (!ServiceDiscoveryManager.getInstanceFor(connection).includesFeature(JingleIQ.NAMESPACE))
		{
			ServiceDiscoveryManager.getInstanceFor(connection).addFeature(JingleIQ.NAMESPACE);
		}
	}
}
