/*
 * Turns the album-cover request's outcome into a ResultCallback call: success passes the parsed
 * object with code 1, failure passes the failure string with code -1.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.http.BaseHttpResponse;

/**
 * 向服务器获取班级相册封面
 */
final class AlbumCoverListener extends BaseHttpResponse {
    private final ResultCallback listener;
    private final int successCode;
    private final int failCode;

    AlbumCoverListener(ResultCallback callback) {
        listener = callback;
        successCode = 1;
        failCode = -1;
    }

    @Override
    protected final void onSuccess(Object result) {
        // A null callback is allowed; both outcomes are then dropped.
        if (listener != null) {
            listener.onResult(successCode, result);
        }
    }

    @Override
    protected final void onFailure(String result) {
        if (listener != null) {
            listener.onResult(failCode, result);
        }
    }
}
