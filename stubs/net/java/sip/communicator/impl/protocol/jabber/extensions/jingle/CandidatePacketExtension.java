// Stand-in for the Jitsi Jingle packet extensions (not served by any registry): an ICE-UDP candidate element.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

/**
 * One candidate of a transport (XEP-0176). Candidates sort by type, in the order of
 * {@link CandidateType}, so that a candidate comes after the ones its related address may name.
 */
public class CandidatePacketExtension extends AbstractPacketExtension implements Comparable<CandidatePacketExtension>
{
	public CandidatePacketExtension()
	{
		super(IceUdpTransportPacketExtension.NAMESPACE, "candidate");
	}

	public int getComponent()
	{
		return getAttributeAsInt("component", -1);
	}

	public void setComponent(int component)
	{
		setAttribute("component", component);
	}

	public String getFoundation()
	{
		return getAttributeAsString("foundation");
	}

	public void setFoundation(String foundation)
	{
		setAttribute("foundation", foundation);
	}

	public int getGeneration()
	{
		return getAttributeAsInt("generation", 0);
	}

	public void setGeneration(int generation)
	{
		setAttribute("generation", generation);
	}

	public void setID(String id)
	{
		setAttribute("id", id);
	}

	public void setNetwork(int network)
	{
		setAttribute("network", network);
	}

	public String getIP()
	{
		return getAttributeAsString("ip");
	}

	public void setIP(String ip)
	{
		setAttribute("ip", ip);
	}

	public int getPort()
	{
		return getAttributeAsInt("port", -1);
	}

	public void setPort(int port)
	{
		setAttribute("port", port);
	}

	public long getPriority()
	{
		String priority = getAttributeAsString("priority");
		return priority == null ? 0 : Long.parseLong(priority);
	}

	public void setPriority(long priority)
	{
		setAttribute("priority", priority);
	}

	public String getProtocol()
	{
		return getAttributeAsString("protocol");
	}

	public void setProtocol(String protocol)
	{
		setAttribute("protocol", protocol);
	}

	public String getRelAddr()
	{
		return getAttributeAsString("rel-addr");
	}

	public void setRelAddr(String relAddr)
	{
		setAttribute("rel-addr", relAddr);
	}

	/** -1 when the candidate has no related port. */
	public int getRelPort()
	{
		return getAttributeAsInt("rel-port", -1);
	}

	public void setRelPort(int relPort)
	{
		setAttribute("rel-port", relPort);
	}

	public CandidateType getType()
	{
		String type = getAttributeAsString("type");
		// A missing type attribute gives null in this stub, unlike Jitsi, whose getType passes it
		// straight to valueOf and so throws a NullPointerException.
		return type == null ? null : CandidateType.valueOf(type);
	}

	public void setType(CandidateType type)
	{
		setAttribute("type", type);
	}

	public int compareTo(CandidatePacketExtension other)
	{
		return getType().ordinal() - other.getType().ordinal();
	}
}
