// Stand-in for the Jitsi Jingle packet extensions (not served by any registry): a Jingle content element.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

/**
 * One content of a Jingle session (XEP-0166); its name is the media stream's name, its children
 * include the transport.
 */
public class ContentPacketExtension extends AbstractPacketExtension
{
	public ContentPacketExtension()
	{
		super(JingleIQ.NAMESPACE, "content");
	}

	public String getName()
	{
		return getAttributeAsString("name");
	}
}
