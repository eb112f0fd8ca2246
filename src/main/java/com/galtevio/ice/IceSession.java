/*
 * Wraps an ice4j Agent to run ICE for a Jingle session. The constructor sets the controlling role
 * and nomination strategy and adds one STUN harvester per configured server. createStreams then
 * creates one media stream per name, each with two UDP components on consecutive ports.
 * addTransportExtensions writes each named stream's local ufrag, password and candidates into
 * outgoing Jingle contents, and applyRemoteContent reads the peer's values back into the matching
 * streams, after which startConnectivity begins the checks. Loading the class picks a random
 * starting port shared by all sessions and registers the Jingle feature on each new XMPP
 * connection.
 */
package com.galtevio.ice;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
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
import org.ice4j.ice.Agent;
import org.ice4j.ice.Candidate;
import org.ice4j.ice.Component;
import org.ice4j.ice.IceMediaStream;
import org.ice4j.ice.NominationStrategy;
import org.ice4j.ice.RemoteCandidate;
import org.ice4j.ice.harvest.StunCandidateHarvester;
import org.jivesoftware.smack.Connection;

@SuppressWarnings("unchecked")
public final class IceSession
{

	/**
	 * Next port to hand out, shared by every IceSession in the process; createStreams keeps the
	 * ports it hands out even and within 5000–8998.
	 */
	static int basePort;
	static SecureRandom random;
	private final Agent agent;

	static
	{
		try
		{
			random = SecureRandom.getInstance("SHA1PRNG");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException();
		}

		// Random start from 5000 to 8999 inclusive; for example, nextFloat 0.5 gives 7000. An odd
		// start is rounded up to even by createStreams.
		basePort = (int) (random.nextFloat() * 4000.0F + 5000.0F);
		// Runs once per class load, so every Smack connection created afterwards advertises the
		// Jingle namespace.
		Connection.addConnectionCreationListener(new JingleFeatureRegistrar());
	}

	public IceSession(final boolean controlling, final AddressPair addresses)
	{
		agent = new Agent();
		agent.setControlling(controlling);
		agent.setNominationStrategy(NominationStrategy.NOMINATE_FIRST_HOST_OR_REFLEXIVE_VALID);

		// A null stunServers array is allowed and adds no harvester.
		if (addresses.stunServers != null)
		{
			for (TransportAddress stunServer : addresses.stunServers)
			{
				agent.addCandidateHarvester(new StunCandidateHarvester(stunServer));
			}
		}
	}

	/**
	 * Exports the local ufrag, password and every local candidate of every component of the named
	 * stream. Returns null when the agent has no stream by that name, and throws
	 * IllegalStateException when a candidate cannot be exported.
	 */
	private IceUdpTransportPacketExtension createTransportExtension(final String streamName)
	{
		IceUdpTransportPacketExtension transport = new IceUdpTransportPacketExtension();

		// Ufrag and password come from the agent, not the stream, so every stream's extension
		// carries the same pair.
		transport.setPassword(agent.getLocalPassword());
		transport.setUfrag(agent.getLocalUfrag());

		IceMediaStream stream = null;

		try
		{
			stream = agent.getStream(streamName);

			if (stream != null)
			{
				for (Component component : stream.getComponents())
				{
					for (Candidate localcandidate : component.getLocalCandidates())
					{
						CandidatePacketExtension candidate = new CandidatePacketExtension();

						candidate.setComponent(component.getComponentID());
						candidate.setFoundation(localcandidate.getFoundation());
						// Every candidate is tagged with the agent's current generation;
						// applyRemoteContent drops remote candidates whose generation differs from
						// its own.
						candidate.setGeneration(agent.getGeneration());
						// IDs come from one counter per session, so they are distinct across all
						// streams this session exports.
						candidate.setID(nextCandidateId());
						candidate.setNetwork(0);

						TransportAddress transportAddress = localcandidate.getTransportAddress();
						candidate.setIP(transportAddress.getHostAddress());
						candidate.setPort(transportAddress.getPort());
						candidate.setPriority(localcandidate.getPriority());
						candidate.setProtocol(localcandidate.getTransport().toString());

						// RelAddr and RelPort stay unset when the candidate has no related
						// address.
						if (localcandidate.getRelatedAddress() != null)
						{
							candidate.setRelAddr(localcandidate.getRelatedAddress().getHostAddress());
							candidate.setRelPort(localcandidate.getRelatedAddress().getPort());
						}

						// Maps the ice4j type to the Jingle enum by its toString name; a name with
						// no matching constant throws IllegalArgumentException, which the catch
						// below rewraps as IllegalStateException.
						candidate.setType(CandidateType.valueOf(localcandidate.getType().toString()));

						transport.addCandidate(candidate);
					}
				}
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Cannot export the candidates of " + streamName, e);
		}
		// The transport is built even for an unknown stream; returning null instead lets
		// addTransportExtensions report the missing name.
		return stream != null ? transport : null;
	}

	/**
	 * Starts at 0, so the first ID issued is "1"; the synchronized nextCandidateId keeps IDs
	 * distinct across threads.
	 */
	private int candidateCounter = 0;

	private synchronized String nextCandidateId()
	{
		return String.valueOf(++candidateCounter);
	}

	public final Agent getAgent()
	{
		return agent;
	}

	public final void addStateListener(PropertyChangeListener listener)
	{
		agent.addStateChangeListener(listener);
	}

	/**
	 * Each stream gets an even port for component one and the next odd port for component two,
	 * each allowed to bind up to 100 above. For example, basePort 7001 becomes 7002, giving ranges
	 * 7002–7102 and 7003–7103, and basePort ends at 7004.
	 */
	public final void createStreams(Collection<String> names) throws IOException
	{
		for (String streamName : names)
		{
			IceMediaStream stream = agent.createMediaStream(streamName);

			// Rounds an odd start up so the first component always gets the even port.
			if (basePort % 2 == 1)
			{
				basePort++;
			}

			// Covers a start of 8999, which was just rounded up to 9000.
			if (basePort >= 9000)
			{
				basePort = 5000;
			}

			int port = basePort;

			// Advances by one pair and wraps once it reaches 9000; for example, a port of 8998
			// leaves basePort at 5000 for the next stream.
			if ((basePort = basePort + 2) >= 9000)
			{
				basePort = 5000;
			}

			agent.createComponent(stream, Transport.UDP, port, port, port + 100);
			agent.createComponent(stream, Transport.UDP, port + 1, port + 1, port + 1 + 100);
		}
	}

	/**
	 * Each content name must match a stream from createStreams; the first unmatched name throws,
	 * and contents before it keep the transport already added.
	 */
	public final void addTransportExtensions(List<ContentPacketExtension> cpes)
	{
		for (ContentPacketExtension cpe : cpes)
		{
			String streamName = cpe.getName();
			IceUdpTransportPacketExtension transport = createTransportExtension(streamName);

			if (transport == null)
			{
				throw new IllegalArgumentException("No Stream found for " + streamName);
			}
			cpe.addChildExtension(transport);
		}
	}

	/**
	 * Contents with no local stream of the same name are ignored. Ufrag and password are
	 * overwritten only when the remote side sends them. A candidate that cannot be read stops
	 * with IllegalArgumentException.
	 */
	public final void applyRemoteContent(JingleIQ iq)
	{
		try
		{
			List<ContentPacketExtension> contents = iq.getContentList();

			for (ContentPacketExtension content : contents)
			{
				String streamName = content.getName();

				IceMediaStream stream = agent.getStream(streamName);
				if (stream != null)
				{

					List<IceUdpTransportPacketExtension> children = content.getChildExtensionsOfType(IceUdpTransportPacketExtension.class);

					for (IceUdpTransportPacketExtension transport : children)
					{
						System.out.println("\t" + transport);
						if (transport.getPassword() != null)
						{
							stream.setRemotePassword(transport.getPassword());
						}

						if (transport.getUfrag() != null)
						{
							stream.setRemoteUfrag(transport.getUfrag());
						}

						List<CandidatePacketExtension> candidates = transport.getChildExtensionsOfType(CandidatePacketExtension.class);

						// A transport without candidates still applies its ufrag and password
						// above.
						if (candidates == null || candidates.size() == 0)
						{
							continue;
						}

						// Sorts by CandidatePacketExtension's natural order before adding.
						// findRemoteCandidate below only sees candidates already added, so this
						// order decides which related candidates get linked.
						Collections.sort(candidates);
						for (CandidatePacketExtension candidate : candidates)
						{
							// Candidates from another generation are skipped silently.
							if (candidate.getGeneration() != agent.getGeneration())
							{
								continue;
							}

							InetAddress address = null;

							try
							{
								// An unresolvable IP skips only this candidate, not the whole
								// content.
								address = InetAddress.getByName(candidate.getIP());
							}
							catch (UnknownHostException e)
							{
								continue;
							}

							TransportAddress relatedAddress = null;

							// A RelPort of -1 means the remote side gave no related port.
							if (candidate.getRelAddr() != null && candidate.getRelPort() != -1)
							{
								relatedAddress = new TransportAddress(candidate.getRelAddr(), candidate.getRelPort(), Transport.parse(candidate.getProtocol().toLowerCase()));
							}

							Component component = stream.getComponent(candidate.getComponent());
							// Candidates for a component ID the stream lacks are dropped.
							if (component == null)
							{
								continue;
							}

							RemoteCandidate relatedCandidate = null;

							if (relatedAddress != null)
							{
								// Stays null when no matching remote candidate was added yet; the
								// candidate is then added without a related candidate.
								relatedCandidate = component.findRemoteCandidate(relatedAddress);
							}

							TransportAddress transportAddress = new TransportAddress(address, candidate.getPort(), Transport.parse(candidate.getProtocol().toLowerCase()));

							RemoteCandidate cand = new RemoteCandidate(transportAddress, component, org.ice4j.ice.CandidateType.parse(candidate.getType().toString()), candidate.getFoundation(), candidate.getPriority(),
									relatedCandidate);

							component.addRemoteCandidate(cand);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any other failure stops the rest of the IQ, for example a null protocol reaching
			// toLowerCase; candidates already added stay on their components.
			throw new IllegalArgumentException("Bad remote content", e);
		}

	}

	public final List<String> getStreamNames()
	{
		return agent.getStreamNames();
	}

	public final void free()
	{
		agent.free();
	}

	/**
	 * The checks use whatever remote ufrag, password and candidates have been applied by then, so
	 * applyRemoteContent normally runs first.
	 */
	public final void startConnectivity()
	{
		agent.startConnectivityEstablishment();
	}
}
