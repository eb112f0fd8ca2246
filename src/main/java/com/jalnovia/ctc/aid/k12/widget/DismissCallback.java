/*
 * Single-method callback that is handed an int position through onDismiss.
 */
package com.jalnovia.ctc.aid.k12.widget;

public interface DismissCallback {
	
	public void onDismiss(int position);
}
