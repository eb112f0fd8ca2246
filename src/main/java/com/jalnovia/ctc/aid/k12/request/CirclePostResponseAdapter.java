/*
 * Passes the circle post outcome to the upload task's listener: successCode with the parsed
 * result, or failureCode with null. Nothing is reported when there is no listener.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.http.BaseHttpResponse;

final class CirclePostResponseAdapter extends BaseHttpResponse {
	final CirclePostLogic owner;
	
	CirclePostResponseAdapter(CirclePostLogic owner) {
		this.owner = owner;
	}
	
	@Override
	protected final void onSuccess(Object userData) {
		if (this.owner.owner.listener != null) {
			this.owner.owner.listener.onResult(this.owner.owner.successCode, userData);
		}
	}
	
	@Override
	protected final void onFailure(String errorMsg) {
		if (this.owner.owner.listener != null) {
			this.owner.owner.listener.onResult(this.owner.owner.failureCode, null);
		}
	}
}
