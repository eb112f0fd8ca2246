/*
 * Caps CommentDialog input at 50 characters after trimming, restoring the earlier text when an
 * edit exceeds the cap and otherwise showing how many characters remain.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class LengthTextWatcher implements TextWatcher {
	String lastText;
	final CommentDialog dialog;
	private final EditText editText;
	private final TextView wordCount;

	LengthTextWatcher(CommentDialog dialog, EditText editText,
			TextView wordCount) {
		this.dialog = dialog;
		this.editText = editText;
		this.wordCount = wordCount;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastText = editText.getText().toString().trim();
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		int editLen = editText.getText().toString().trim().length();
		try {
			// 评论最多50字
			if (editLen > 50) {
				// setText fires this watcher again with the restored text, which is within the
				// cap, so the counter updates on that pass. Example: 48 characters show 2.
				editText.setText(lastText);
			} else {
				wordCount.setText(new StringBuilder().append(
						50 - editLen)
						.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}
}
