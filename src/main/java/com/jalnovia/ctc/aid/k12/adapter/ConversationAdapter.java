/*
 * Binds chat conversations to list rows that show an avatar, a name, an unread count, a preview of
 * the last message and its time. getView fills a holder cached in each row's tag and attaches a
 * delete listener carrying the row's position. It also looks the user name up in the app's contact
 * map to choose a display name and avatar. removeConversation notifies the optional removal
 * listener, then drops the row from the list it shares with its caller.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.utils.SmileUtils;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import java.util.Date;
import java.util.List;

public final class ConversationAdapter extends BaseAdapter {

	/**
	 * Kept by reference from the constructor, so removeConversation also changes the caller's
	 * list.
	 */
	private List<EMConversation> conversations;
	private ConversationRemovedListener listener;

	public ConversationAdapter(List<EMConversation> conversationList) {
		this.conversations = conversationList;
	}

	private static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * The listener runs before removal, so it still sees the old count. Position must be in range
	 * or List.remove throws.
	 */
	public final void removeConversation(int position) {
		if (this.listener != null) {
			this.listener.onConversationRemoved();
		}
		this.conversations.remove(position);
		notifyDataSetChanged();
	}

	public final void setListener(ConversationRemovedListener listener) {
		this.listener = listener;
	}

	public final EMConversation getConversation(int position) {
		return this.conversations.get(position);
	}

	@Override
	public final int getCount() {
		return this.conversations.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.getConversation(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ConversationViewHolder viewHolder = null;
		// Child views are inflated and looked up only for a fresh row; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history, null);
			viewHolder = new ConversationViewHolder(this);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.unreadCount = (TextView) convertView.findViewById(R.id.tv_unread_msg_count);
			viewHolder.lastMessageText = (TextView) convertView.findViewById(R.id.tv_message);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.deleteButton = (TextView) convertView.findViewById(R.id.tv_delete_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConversationViewHolder) convertView.getTag();
		}

		EMConversation conversation = getConversation(position);
		String userName = conversation.getUserName();

		// A new listener is set on every bind so the delete button carries this row's user name
		// and position, not those of the row the view showed before.
		ConversationClickListener conversationClickListener = new ConversationClickListener(this, userName, position);
		viewHolder.deleteButton.setOnClickListener(conversationClickListener);

		// Contacts are keyed by the conversation's user name; with no match, the user name itself
		// is shown.
		Contacts contact = (Contacts) App.getInstance().getContacts().get(userName);
		String portraitName = "";
		String name = userName;

		if (contact != null) {
			name = contact.getName();
			contact.getId();
		}

		boolean isGroup = false;
		contact = (Contacts) App.getInstance().getContacts().get(userName);
		// Group type "0" marks a group chat, which gets a fixed drawable instead of a loaded
		// portrait.
		if (contact != null && "0".equals(contact.getGroupType()))
			isGroup = true;
		if (isGroup) {
			viewHolder.avatar.setImageResource(R.drawable.smiley_emotion_4);
		} else { // 设置头像
			if (contact != null) {
				portraitName = contact.getPortraitName();
			}
			// An empty portrait name is passed when no contact matches.
			ChatUtils.loadHeadImage(viewHolder.avatar, portraitName);
			// The two placeholder user names get fixed Chinese labels for group chat and for
			// requests and notifications.
			if (userName.equals("item_groups"))
				name = "群聊";
			else if (userName.equals("item_new_friends"))
				name = "申请与通知";

		}
		viewHolder.nameText.setText(name);

		if (conversation.getUnreadMsgCount() > 0) {
			viewHolder.unreadCount.setText(String.valueOf(conversation.getUnreadMsgCount()));
			// INVISIBLE keeps the badge's space so the row layout does not shift.
			viewHolder.unreadCount.setVisibility(View.VISIBLE);
		} else {
			viewHolder.unreadCount.setVisibility(View.INVISIBLE);
		}

		// Preview and time are set only when the conversation holds messages; otherwise those
		// views are left as they were.
		if (conversation.getMsgCount() != 0) {

			EMMessage lastMessage = conversation.getLastMessage();
			TextView textView = viewHolder.lastMessageText;
			Context context = App.appContext;
			String message = "";
			// The preview depends on the message type. Text shows its body, prefixed for
			// voice-call invites. Images show a picture label plus the file name. Voice, video and
			// file messages show fixed labels.
			switch (lastMessage.getType()) {
				case TXT :
					if (lastMessage.getBooleanAttribute(
							"is_voice_call", false)) {
						TextMessageBody txtBody = (TextMessageBody) lastMessage
								.getBody();
						message = getString(context, R.string.invite_call_text)
								+ txtBody.getMessage();
					} else {
						message = ((TextMessageBody) lastMessage.getBody())
								.getMessage();
					}
					break;
				case IMAGE :
					ImageMessageBody imgBody = (ImageMessageBody) lastMessage
							.getBody();
					message = getString(context, R.string.picture)
							+ imgBody.getFileName();
					break;
				case VOICE :
					message = getString(context, R.string.voice_msg);
					break;
				case VIDEO :
					message = getString(context, R.string.video_msg);
					break;
				case FILE :
					message = getString(context, R.string.file_msg);
					break;
				case LOCATION :
					// A received location formats the sender into the string; a sent one uses a
					// fixed prefix.
					if (lastMessage.direct == EMMessage.Direct.RECEIVE) {
						message = String
								.format(getString(context,
										R.string.location_recv),
										new Object[]{lastMessage.getFrom()});
						break;
					} else {
						message = getString(context, R.string.location_prefix);
						break;
					}
				default :
					// Any other type leaves the preview empty.
					System.err.println(new StringBuilder("error, unknow type")
							.toString());
			}
			// Emoticon codes in the preview become image spans, which is why the buffer type is
			// SPANNABLE.
			textView.setText(
					SmileUtils.getSmiledText(App.appContext, message),
					TextView.BufferType.SPANNABLE);
			viewHolder.timeText.setText(DateUtils.getTimestampString(new Date(
					lastMessage.getMsgTime())));
			if (lastMessage.direct == EMMessage.Direct.SEND
					&& lastMessage.status == EMMessage.Status.FAIL) {;
			}
		}
		return convertView;
	}

}
