/*
 * Base activity for the app's screens. It adds slide animations to every startActivity and
 * startActivityForResult call and an exit animation to every finish. On resume it notifies
 * EMChatManager, and on destroy it resets the App database. notificationManager is obtained in
 * onCreate, so subclasses must call super.onCreate before they use showNotification, which posts a
 * chat-message notification.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat.Builder;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.util.EasyUtils;

import java.util.Map;

public class BaseActivity extends FragmentActivity {

	protected NotificationManager notificationManager;

	protected final void showNotification(EMMessage message) {
		// Nothing is posted unless EasyUtils reports the app running in the foreground.
		if (EasyUtils.isAppRunningForeground(this)) {
			Builder builder = new Builder(this).setSmallIcon(getApplicationInfo().icon).setWhen(System.currentTimeMillis())
					.setAutoCancel(true);

			String digest = ChatUtils.getMessageDigest(message, this);
			String txt = getResources().getString(R.string.content);

			if (message.getType() == Type.TXT) {
				// Bracketed tokens of 2 or 3 characters in text messages are replaced by the
				// content string; for example "ok[abc]" becomes "ok" followed by that string.
				digest = digest.replaceAll("\\[.{2,3}\\]", txt);
			}
			String header = "小红花";
			builder.setTicker(header + ": " + digest);
			Intent mainPage = new Intent(this, MainActivity.class);
			PendingIntent pendingIntent = PendingIntent
					.getActivity(this, 1111, mainPage, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pendingIntent);

			Notification notification = builder.getNotification();
			Map<String, Contacts> map = App.getInstance().getContacts();
			String number = message.getFrom();
			Contacts contact = null;
			String title = header;
			// The sender's contact name becomes the title when App has a contacts map containing
			// the sender; otherwise the fixed header is used.
			if (map != null && ((contact = map.get(number)) != null)) {
				title = contact.getName();
			}
			notification.setLatestEventInfo(this, title, digest, pendingIntent);
			// The fixed id 1111 makes each new notification replace the previous one instead of
			// stacking.
			notificationManager.notify(1111, notification);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Subclasses that call finish() get this exit animation.
		overridePendingTransition(0, R.anim.out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs for every subclass that is destroyed, not only the last one.
		App.getInstance().resetDatabase();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
