/*
 * Refreshes the send button state of FdTbSendImgActivity after every edit of the watched text; the
 * before-change and during-change callbacks do nothing.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SendImgTextWatcher implements TextWatcher {

	final FdTbSendImgActivity activity;

	SendImgTextWatcher(FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.updateSendButton();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
