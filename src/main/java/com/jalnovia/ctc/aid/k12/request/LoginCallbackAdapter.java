/*
 * Turns a login ResultCallback into a plain ActionCallback. onFinished is called only for code 1
 * with a non-null result; failures are ignored.
 */
package com.jalnovia.ctc.aid.k12.request;

final class LoginCallbackAdapter extends ResultCallback {

    private final ActionCallback listener;

    LoginCallbackAdapter(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    protected final void onResult(int code, Object obj) {
        if (code == 1 && obj != null && listener != null) {
            listener.onFinished();
        }
    }
}
