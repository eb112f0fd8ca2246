// Stand-in for the chat SDK's error codes (not served by any registry): the codes a disconnect reports.
package com.easemob;

public class EMError {
	public static final int USER_REMOVED = -1023;

	public static final int CONNECTION_CONFLICT = -1014;
}
