// Stand-in for the chat SDK (not served by any registry): the callback of a file transfer.
package com.easemob.cloud;

public interface CloudOperationCallback {
	void onSuccess(String result);

	void onError(String message);

	void onProgress(int progress);
}
