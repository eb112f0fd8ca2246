// Stand-in for the chat SDK (not served by any registry): the result callback of login, logout and sending.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
