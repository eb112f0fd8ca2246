/*
 * Forwards the group-member request's outcome to a ResultCallback. Success passes code 1 with the
 * data, and failure passes code -1 with the failure text.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.http.BaseHttpResponse;

final class GroupMemberCallback extends BaseHttpResponse {

    private final ResultCallback callback;

    private final int successCode;

    private final int failureCode;

    GroupMemberCallback(ResultCallback callback) {
        this.callback = callback;
        this.successCode = 1;
        this.failureCode = -1;
    }

    @Override
    protected final void onSuccess(Object data) {
        // When the callback is null, the outcome is simply not delivered.
        if (callback != null) {
            callback.onResult(successCode, data);
        }
    }

    @Override
    protected final void onFailure(String data) {
        if (callback != null) {
            callback.onResult(failureCode, data);
        }
    }

}
