// Stand-in for the chat SDK (not served by any registry): any other file attachment.
package com.easemob.chat;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody {
	private final long fileSize;

	public NormalFileMessageBody(File file) {
		super(file);
		fileSize = file.length();
	}

	public long getFileSize() {
		return fileSize;
	}
}
