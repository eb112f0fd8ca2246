/*
 * Callback taking no arguments, used to signal that an action has finished.
 */
package com.jalnovia.ctc.aid.k12.request;

public interface ActionCallback {
	void onFinished();
}
