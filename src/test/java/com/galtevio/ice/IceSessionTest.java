/*
 * Builds a real IceSession whose agent harvests only loopback host candidates, then checks both
 * directions of the Jingle mapping: local candidates written into the contents' transports, and a
 * peer's transport read back into the agent's component. Each test calls loopbackSession first,
 * which stores the session so tearDown can free it and clear the property it set. Contents naming
 * no stream and candidates missing their protocol are expected to be refused with
 * IllegalArgumentException.
 */
package com.galtevio.ice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.CandidatePacketExtension;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.CandidateType;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.ContentPacketExtension;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.IceUdpTransportPacketExtension;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.ice4j.Transport;
import org.ice4j.TransportAddress;
import org.ice4j.ice.Component;
import org.ice4j.ice.HostCandidate;
import org.ice4j.ice.LocalCandidate;
import org.ice4j.ice.RemoteCandidate;
import org.ice4j.ice.harvest.CandidateHarvester;
import org.junit.After;
import org.junit.Test;

public class IceSessionTest
{
	/**
	 * Set to false before the agent is built; the candidate counts asserted below rely on only the
	 * loopback harvester supplying host candidates.
	 */
	private static final String DYNAMIC_HOST_HARVESTER = "org.ice4j.ice.harvest.USE_DYNAMIC_HOST_HARVESTER";

	private IceSession session;

	/** ice4j's own host harvester skips loopback, so each component gets its host candidate on 127.0.0.1 from here. */
	private static class LoopbackHarvester extends CandidateHarvester
	{
		public Collection<LocalCandidate> harvest(Component component)
		{
			// Port 6000 plus the component id, so component 1 gets 6001 and component 2 gets 6002,
			// the ports the first test expects.
			HostCandidate candidate = new HostCandidate(new TransportAddress("127.0.0.1", 6000 + component.getComponentID(), Transport.UDP), component);
			// Added to the component as well as returned, so the component lists it among its
			// local candidates.
			component.addLocalCandidate(candidate);
			return Collections.<LocalCandidate> singletonList(candidate);
		}

		public boolean isHostHarvester()
		{
			return true;
		}
	}

	private IceSession loopbackSession(String... streams) throws Exception
	{
		System.setProperty(DYNAMIC_HOST_HARVESTER, "false");
		session = new IceSession(true, AddressPair.create(null, null));
		// The harvester goes in before createStreams, so it is in place when the streams are made.
		session.getAgent().addCandidateHarvester(new LoopbackHarvester());
		session.createStreams(Arrays.asList(streams));
		return session;
	}

	@After
	public void tearDown()
	{
		// Clearing the property keeps it from reaching other tests in the same JVM.
		System.clearProperty(DYNAMIC_HOST_HARVESTER);
		if (session != null)
		{
			session.free();
		}
	}

	private static ContentPacketExtension content(String name)
	{
		ContentPacketExtension content = new ContentPacketExtension();
		content.setAttribute("name", name);
		return content;
	}

	/**
	 * Everything but type, address, generation and related address is fixed: component 1, port
	 * 40000, UDP, so candidates can be found by address alone.
	 */
	private static CandidatePacketExtension candidate(CandidateType type, String ip, int generation, String relAddr)
	{
		CandidatePacketExtension candidate = new CandidatePacketExtension();
		candidate.setType(type);
		candidate.setIP(ip);
		candidate.setPort(40000);
		candidate.setComponent(1);
		candidate.setFoundation("1");
		candidate.setPriority(100);
		candidate.setProtocol("UDP");
		candidate.setGeneration(generation);
		// Only non-host candidates get a related address, with the same port 40000 so it matches
		// the host candidate's transport address.
		if (relAddr != null)
		{
			candidate.setRelAddr(relAddr);
			candidate.setRelPort(40000);
		}
		return candidate;
	}

	@Test
	public void localCandidatesLandInEachContentsTransport() throws Exception
	{
		loopbackSession("audio", "video");
		List<ContentPacketExtension> contents = Arrays.asList(content("audio"), content("video"));

		session.addTransportExtensions(contents);

		for (ContentPacketExtension content : contents)
		{
			IceUdpTransportPacketExtension transport = content.getChildExtensionsOfType(IceUdpTransportPacketExtension.class).get(0);
			// Both contents carry the same ufrag and password, the agent's single local pair.
			assertEquals(session.getAgent().getLocalUfrag(), transport.getUfrag());
			assertEquals(session.getAgent().getLocalPassword(), transport.getPassword());
			List<CandidatePacketExtension> candidates = transport.getChildExtensionsOfType(CandidatePacketExtension.class);
			// Two candidates per transport: the stream has two components and the harvester gives
			// each one.
			assertEquals(2, candidates.size());
			for (int i = 0; i < 2; i++)
			{
				// Candidates come out in component order, 1 then 2, with ports 6001 and 6002.
				assertEquals(i + 1, candidates.get(i).getComponent());
				assertEquals("127.0.0.1", candidates.get(i).getIP());
				assertEquals(6001 + i, candidates.get(i).getPort());
				assertEquals(CandidateType.host, candidates.get(i).getType());
			}
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void contentWithoutStreamIsRefused() throws Exception
	{
		// The session has only an audio stream, so a content named chat has none to map to.
		loopbackSession("audio").addTransportExtensions(Collections.singletonList(content("chat")));
	}

	/** The host candidate comes second but is added first, so the reflexive one finds it as related; other generations are dropped. */
	@Test
	public void remoteCandidatesReachTheAgent() throws Exception
	{
		loopbackSession("audio");
		IceUdpTransportPacketExtension transport = new IceUdpTransportPacketExtension();
		transport.setUfrag("peer");
		transport.setPassword("secret");
		transport.addCandidate(candidate(CandidateType.srflx, "203.0.113.7", 0, "198.51.100.7"));
		transport.addCandidate(candidate(CandidateType.host, "198.51.100.7", 0, null));
		transport.addCandidate(candidate(CandidateType.host, "198.51.100.8", 1, null));
		ContentPacketExtension content = content("audio");
		content.addChildExtension(transport);
		JingleIQ iq = new JingleIQ();
		iq.getContentList().add(content);

		session.applyRemoteContent(iq);

		Component component = session.getAgent().getStream("audio").getComponent(1);
		assertEquals(2, component.getRemoteCandidateCount());
		// The transport's ufrag ends up on the stream, the component's parent.
		assertEquals("peer", component.getParentStream().getRemoteUfrag());
		RemoteCandidate host = component.findRemoteCandidate(new TransportAddress("198.51.100.7", 40000, Transport.UDP));
		RemoteCandidate reflexive = component.findRemoteCandidate(new TransportAddress("203.0.113.7", 40000, Transport.UDP));
		// assertSame: the related candidate must be the agent's own host object, not merely one
		// with the same address.
		assertSame(host, reflexive.getRelatedCandidate());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unreadableRemoteCandidateIsRefused() throws Exception
	{
		loopbackSession("audio");
		IceUdpTransportPacketExtension transport = new IceUdpTransportPacketExtension();
		CandidatePacketExtension noProtocol = candidate(CandidateType.host, "198.51.100.7", 0, null);
		// The candidate is otherwise built like the ones the agent accepts; only its protocol is
		// removed.
		noProtocol.setProtocol(null);
		transport.addCandidate(noProtocol);
		ContentPacketExtension content = content("audio");
		content.addChildExtension(transport);
		JingleIQ iq = new JingleIQ();
		iq.getContentList().add(content);

		session.applyRemoteContent(iq);
	}
}
