/*
 * Relays the attendance outcome to the caller's listener: 1 with the parsed data on success, -1
 * with the error message on failure. A null listener silences both outcomes.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.http.BaseHttpResponse;

final class AttendanceResponseAdapter extends BaseHttpResponse {
	private final ResultCallback listener;
	private final int successCode;
	private final int failureCode;
	
	AttendanceResponseAdapter(ResultCallback listener) {
		this.listener = listener;
		this.successCode = 1;
		this.failureCode = -1;
	}
	
	@Override
	protected final void onSuccess(Object userData) {
		if (this.listener != null) {
			this.listener.onResult(this.successCode, userData);
		}
	}
	
	@Override
	protected final void onFailure(String errorMsg) {
		if (this.listener != null) {
			this.listener.onResult(this.failureCode, errorMsg);
		}
	}
}
