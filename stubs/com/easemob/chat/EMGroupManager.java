// Stand-in for the chat SDK (not served by any registry): the chat service's groups, which the backend makes (the server stand-in does at start), kept in memory.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	// Groups only come from createOrUpdateLocalGroup and stay in memory, so there is nothing to load.
	public void loadAllGroups() {
	}

	public synchronized void createOrUpdateLocalGroup(EMGroup group) {
		groups.put(group.getGroupId(), group);
	}

	public synchronized EMGroup getGroup(String groupId) {
		return groupId == null ? null : groups.get(groupId.toLowerCase());
	}
}
