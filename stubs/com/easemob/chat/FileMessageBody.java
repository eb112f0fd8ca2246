// Stand-in for the chat SDK (not served by any registry): an attachment; localUrl is the file on this side, remoteUrl its copy in the store folder.
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
	String fileName;
	String localUrl;
	String remoteUrl;
	String secret;

	FileMessageBody(File file) {
		fileName = file.getName();
		localUrl = file.getAbsolutePath();
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}
}
