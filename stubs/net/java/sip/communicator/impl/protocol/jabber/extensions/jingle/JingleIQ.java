// Stand-in for the Jitsi Jingle packet extensions (not served by any registry): a Jingle IQ.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * A Jingle IQ (XEP-0166) holding its contents.
 */
public class JingleIQ extends IQ
{
	public static final String NAMESPACE = "urn:xmpp:jingle:1";

	private final List<ContentPacketExtension> contents = new ArrayList<ContentPacketExtension>();

	/** The contents themselves: adding to the list adds a content to the IQ. */
	public List<ContentPacketExtension> getContentList()
	{
		return contents;
	}

	@Override
	public String getChildElementXML()
	{
		// This stub writes only the namespace and contents, unlike Jitsi's JingleIQ, which also
		// writes action, initiator, responder and sid.
		StringBuilder xml = new StringBuilder("<jingle xmlns=\"" + NAMESPACE + "\">");
		for (ContentPacketExtension content : contents)
		{
			xml.append(content.toXML());
		}
		return xml.append("</jingle>").toString();
	}
}
