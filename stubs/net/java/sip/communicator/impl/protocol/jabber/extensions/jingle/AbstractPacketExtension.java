// Stand-in for the Jitsi Jingle packet extensions (not served by any registry): their common element base.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * An XML element with attributes and child extensions.
 */
public abstract class AbstractPacketExtension implements PacketExtension
{
	private final String elementName;

	private final String namespace;

	private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

	private final List<PacketExtension> children = new ArrayList<PacketExtension>();

	protected AbstractPacketExtension(String namespace, String elementName)
	{
		this.namespace = namespace;
		this.elementName = elementName;
	}

	public String getElementName()
	{
		return elementName;
	}

	public String getNamespace()
	{
		return namespace;
	}

	/** A null value removes the attribute. */
	public void setAttribute(String name, Object value)
	{
		if (value == null)
		{
			attributes.remove(name);
		}
		else
		{
			attributes.put(name, value);
		}
	}

	public String getAttributeAsString(String name)
	{
		Object value = attributes.get(name);
		return value == null ? null : value.toString();
	}

	public int getAttributeAsInt(String name, int defaultValue)
	{
		String value = getAttributeAsString(name);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public void addChildExtension(PacketExtension child)
	{
		children.add(child);
	}

	/** Returns a new list, so the caller may sort it. */
	public <T extends PacketExtension> List<T> getChildExtensionsOfType(Class<T> type)
	{
		List<T> result = new ArrayList<T>();
		for (PacketExtension child : children)
		{
			if (type.isInstance(child))
			{
				result.add(type.cast(child));
			}
		}
		return result;
	}

	public String toXML()
	{
		StringBuilder xml = new StringBuilder("<").append(elementName);
		if (namespace != null)
		{
			xml.append(" xmlns=\"").append(namespace).append('"');
		}
		for (Map.Entry<String, Object> attribute : attributes.entrySet())
		{
			xml.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue().toString())).append('"');
		}
		if (children.isEmpty())
		{
			return xml.append("/>").toString();
		}
		xml.append('>');
		for (PacketExtension child : children)
		{
			xml.append(child.toXML());
		}
		return xml.append("</").append(elementName).append('>').toString();
	}

	@Override
	public String toString()
	{
		return toXML();
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
