// Stand-in for the chat SDK (not served by any registry): chat options, kept but not acted on.
package com.easemob.chat;

public class EMChatOptions {
	private boolean notifyBySoundAndVibrate = true;
	private boolean noticeBySound = true;
	private boolean noticedByVibrate = true;
	private boolean useSpeaker = true;
	private boolean acceptInvitationAlways = true;
	private boolean useRoster;
	private boolean requireAck;
	private boolean requireDeliveryAck;
	private OnNotificationClickListener notificationClickListener;
	private OnMessageNotifyListener notifyListener;

	public void setNotifyBySoundAndVibrate(boolean value) {
		notifyBySoundAndVibrate = value;
	}

	public void setNoticeBySound(boolean value) {
		noticeBySound = value;
	}

	public boolean getNoticedBySound() {
		return noticeBySound;
	}

	public void setNoticedByVibrate(boolean value) {
		noticedByVibrate = value;
	}

	public void setUseSpeaker(boolean value) {
		useSpeaker = value;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		notificationClickListener = listener;
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
		notifyListener = listener;
	}

	public void setAcceptInvitationAlways(boolean value) {
		acceptInvitationAlways = value;
	}

	public void setUseRoster(boolean value) {
		useRoster = value;
	}

	public void setRequireAck(boolean value) {
		requireAck = value;
	}

	public void setRequireDeliveryAck(boolean value) {
		requireDeliveryAck = value;
	}
}
