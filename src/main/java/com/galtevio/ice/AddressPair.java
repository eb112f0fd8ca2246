/*
 * Bundles the STUN server addresses and local addresses for an IceSession; create forwards both
 * arrays to the private constructor, which stores the references as given.
 */
package com.galtevio.ice;

import org.ice4j.TransportAddress;

public final class AddressPair
{
	public static AddressPair create(TransportAddress[] stunServers, TransportAddress[] localAddresses)
	{
		return new AddressPair(stunServers, localAddresses);
	}

	private AddressPair(TransportAddress[] stunServers, TransportAddress[] localAddresses)
	{
		this.stunServers = stunServers;
		this.localAddresses = localAddresses;
	}

	protected TransportAddress[] stunServers;

	protected TransportAddress[] localAddresses;
}
