package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;

/** Chat test helpers: logging in as a seed account, the chats tab, emptying the chat store, finding views by type. */
public final class ChatScreens {

	private ChatScreens() {
	}

	/** Logs in on the login screen and opens the main screen that it starts, on its chats tab (under Robolectric the tab bar has no views to click). */
	public static ActivityController<MainActivity> logIn(String phone) throws Exception {
		Screens.startServer();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		Screens.settle();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				Shadows.shadowOf(login).getNextStartedActivity()).setup();
		main.get().tabHost.setCurrentTabByTag("TAB_CHATS");
		Screens.settle();
		return main;
	}

	/** The chats tab, put in the tab host's content as a device's tab host does (its Robolectric shadow does not) and laid out. */
	public static View chatsTab(MainActivity main) {
		View root = main.chatsView.getRootView();
		if (root.getParent() == null) {
			((ViewGroup) main.findViewById(android.R.id.tabcontent)).addView(root);
		}
		ShadowLooper.idleMainLooper();
		return root;
	}

	/** Empties the accounts' conversations in the chat store, which keeps what earlier tests sent. */
	public static void forget(String... accounts) {
		for (String account : accounts) {
			EMChatManager.getInstance().login(account, "123456", new EMCallBack() {
				public void onSuccess() {
				}

				public void onError(int code, String message) {
				}

				public void onProgress(int progress, String status) {
				}
			});
			EMChatManager.getInstance().getAllConversations().clear();
		}
	}

	/** The first view of the type under the root, depth first. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
