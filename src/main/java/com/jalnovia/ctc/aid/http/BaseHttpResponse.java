/*
 * Delivers one HTTP result to onSuccess or onFailure on the thread whose Looper was current at
 * construction. Worker threads call postSuccess or postFailure, which wrap the status and body in
 * a ResponsePayload and send it with what 0 or 1 to BaseHttpResponseHandler. The handler runs at
 * most one callback and then calls release, which sets released, drops queued messages and nulls
 * the handler under the object lock, so any later post is ignored.
 */
package com.jalnovia.ctc.aid.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public abstract class BaseHttpResponse {

	private Handler handler;
	volatile boolean released = false;

	/**
	 * 构造方法。
	 */
	public BaseHttpResponse() {

		// Construct this object on the thread that should receive the callbacks.
		Looper uiLooper = Looper.myLooper();
		handler = new BaseHttpResponseHandler(this, uiLooper);
	}

	/**
	 * 成功时的回调方法。
	 * 
	 * @param response
	 */
	protected abstract void onSuccess(Object response);

	/**
	 * 失败时的回调方法。
	 * 
	 * @param error
	 */
	protected abstract void onFailure(String error);

	public final void postSuccess(int statusCode, Object response) {
		if (released) {
			Log.d("BaseHttpResponse", "Response object is released!");
			return;
		}
		Message m = new Message();
		m.what = 0;
		ResponsePayload payload = new ResponsePayload();
		payload.statusCode = statusCode;
		payload.body = response;
		m.obj = payload;

		synchronized (this) {
			if (handler != null) {
				handler.sendMessage(m);
			}
		}
	}

	public final void postFailure(int statusCode, String error) {
		if (released) {
			Log.d("BaseHttpResponse", "Response object is released!");
			return;
		}
		Message m = new Message();
		m.what = 1;
		ResponsePayload payload = new ResponsePayload();
		payload.statusCode = statusCode;
		payload.body = error;
		m.obj = payload;

		synchronized (this) {
			if (handler != null) {
				handler.sendMessage(m);
			}
		}
	}

	// 释放网络请求辅助对象
	public final void release() {
		released = true;
		synchronized (this) {
			if (this.handler != null) {
				this.handler.removeCallbacksAndMessages(null);
				this.handler = null;
			}
		}

	}

	public final boolean isReleased() {
		return released;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		release();
	}
}
