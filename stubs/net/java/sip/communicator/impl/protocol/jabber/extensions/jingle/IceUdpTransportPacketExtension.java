// Stand-in for the Jitsi Jingle packet extensions (not served by any registry): an ICE-UDP transport element.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

/**
 * A content's transport (XEP-0176): the ICE ufrag and password, and the candidates as children.
 */
public class IceUdpTransportPacketExtension extends AbstractPacketExtension
{
	public static final String NAMESPACE = "urn:xmpp:jingle:transports:ice-udp:1";

	public IceUdpTransportPacketExtension()
	{
		super(NAMESPACE, "transport");
	}

	public String getPassword()
	{
		return getAttributeAsString("pwd");
	}

	public void setPassword(String password)
	{
		setAttribute("pwd", password);
	}

	public String getUfrag()
	{
		return getAttributeAsString("ufrag");
	}

	public void setUfrag(String ufrag)
	{
		setAttribute("ufrag", ufrag);
	}

	public void addCandidate(CandidatePacketExtension candidate)
	{
		addChildExtension(candidate);
	}
}
