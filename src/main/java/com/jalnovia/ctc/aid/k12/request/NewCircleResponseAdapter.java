package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.http.BaseHttpResponse;

final class NewCircleResponseAdapter extends BaseHttpResponse {
	final NewCircleQueryLogic owner;
	
	private final ResultCallback listener;
	private final int successCode;
	private final int failureCode;
	
	NewCircleResponseAdapter(NewCircleQueryLogic owner, ResultCallback l) {
		this.owner = owner;
		
		this.listener = l;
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
