/*
 * Runs on the owner's Looper: skips messages once the owner is released, else calls onSuccess for
 * what 0 or onFailure for what 1 with the body, then releases the owner.
 */
package com.jalnovia.ctc.aid.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BaseHttpResponseHandler extends Handler {

	final BaseHttpResponse owner;

	BaseHttpResponseHandler(BaseHttpResponse owner, Looper uiLooper) {
		super(uiLooper);
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (this.owner.released) {
			return;
		}
		ResponsePayload payload = (ResponsePayload) msg.obj;
		Object response = payload.body;
		switch (msg.what) {
		case 0:
			this.owner.onSuccess(response);
			break;
		case 1:
			this.owner.onFailure((String) response);
			break;
		}
		this.owner.release();
	}
}
