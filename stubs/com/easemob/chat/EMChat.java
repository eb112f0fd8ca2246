// Stand-in for the chat SDK (not served by any registry): holds the app context the local chat store works with.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();

	Context context;
	private EMChatConfig.EMEnvMode env = EMChatConfig.EMEnvMode.EMProductMode;
	private boolean debugMode;
	private boolean appInited;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setEnv(EMChatConfig.EMEnvMode env) {
		this.env = env;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setAppInited() {
		appInited = true;
	}
}
