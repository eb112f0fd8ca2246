// Stand-in for the chat SDK (not served by any registry): a video attachment with a thumbnail image, its length in seconds and its size.
package com.easemob.chat;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {
	String localThumb;
	String thumbnailUrl;
	private final int length;
	private final long fileLength;

	public VideoMessageBody(File videoFile, String localThumb, int length, long fileLength) {
		super(videoFile);
		this.localThumb = localThumb;
		this.length = length;
		this.fileLength = fileLength;
	}

	public String getLocalThumb() {
		return localThumb;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public int getLength() {
		return length;
	}

	public long getVideoFileLength() {
		return fileLength;
	}
}
