// Stand-in for the chat SDK (not served by any registry): the notification click handler, kept in the options only.
package com.easemob.chat;

public interface OnNotificationClickListener {
}
