// Stand-in for the chat SDK (not served by any registry): the content of a command message (never stored in a conversation).
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
