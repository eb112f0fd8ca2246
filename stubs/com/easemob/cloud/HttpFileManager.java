// Stand-in for the chat SDK (not served by any registry): "downloads" an attachment by copying it out of the local store folder.
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class HttpFileManager {
	private final Context context;
	private final String storageUrl;

	public HttpFileManager(Context context, String storageUrl) {
		this.context = context;
		this.storageUrl = storageUrl;
	}

	// Runs on the caller's thread; a relative remoteUrl is taken inside the store folder. Headers (the share secret) are not checked.
	public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers, CloudOperationCallback callback) {
		File from = remoteUrl == null ? null : new File(remoteUrl);
		if (from != null && !from.isAbsolute()) {
			from = new File(storageUrl, remoteUrl);
		}
		if (from == null || !from.isFile()) {
			callback.onError("file not found: " + remoteUrl);
			return;
		}
		File to = new File(localPath);
		if (to.getParentFile() != null) {
			to.getParentFile().mkdirs();
		}
		long total = from.length();
		long done = 0;
		int percent = -1;
		try {
			InputStream in = new FileInputStream(from);
			try {
				OutputStream out = new FileOutputStream(to);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						done += n;
						int p = (int) (done * 100 / total);
						if (p != percent) {
							percent = p;
							callback.onProgress(p);
						}
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			to.delete();
			callback.onError(e.getMessage());
			return;
		}
		if (percent != 100) {
			callback.onProgress(100);
		}
		callback.onSuccess(localPath);
	}
}
