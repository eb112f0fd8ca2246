// Stand-in for the Jitsi Jingle packet extensions (not served by any registry): the ICE candidate types.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

/**
 * The constant names are ICE's own type names, so that valueOf takes an ice4j type's text. They are
 * declared in the order in which candidates may relate to each other: a host address first, relayed
 * ones last.
 */
public enum CandidateType
{
	host, local, prflx, srflx, stun, relay
}
