// Stand-in for the chat SDK (not served by any registry): an image attachment; its thumbnail is the stored image itself.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
	String thumbnailUrl;

	public ImageMessageBody(File imageFile) {
		super(imageFile);
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
}
