// Stand-in for the chat SDK (not served by any registry): a chat group as the backend makes it (id and member accounts).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
	private final String groupId;
	private final List<String> members = new ArrayList<String>();

	public EMGroup(String groupId) {
		this.groupId = groupId.toLowerCase();
	}

	public String getGroupId() {
		return groupId;
	}

	public synchronized void setMembers(List<String> accounts) {
		members.clear();
		for (String account : accounts) {
			members.add(account.toLowerCase());
		}
	}

	public synchronized List<String> getMembers() {
		return new ArrayList<String>(members);
	}
}
