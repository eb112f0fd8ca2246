// Stand-in for the chat SDK (not served by any registry): where the local chat store keeps attachment files.
package com.easemob.chat;

import android.content.Context;

import java.io.File;

public class EMChatConfig {
	public enum EMEnvMode {
		EMSandboxMode, EMProductMode
	}

	private static final EMChatConfig instance = new EMChatConfig();

	public static EMChatConfig getInstance() {
		return instance;
	}

	// The "server" side: every uploaded attachment is copied here.
	public String getStorageUrl() {
		return new File(baseDir(), "store").getAbsolutePath();
	}

	// An account's own folder, where attachments it receives are downloaded to.
	File localDir(String account) {
		return new File(new File(baseDir(), "users"), account);
	}

	private File baseDir() {
		Context context = EMChat.getInstance().context;
		return new File(context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "easemob");
	}
}
