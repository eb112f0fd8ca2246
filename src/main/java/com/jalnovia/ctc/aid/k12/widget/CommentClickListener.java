/*
 * Routes the comment dialog's two button clicks: cancel runs the dialog's animated dismiss, and
 * submit hands the stored message and typed text to onSubmit without closing the dialog.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

/**
 * Dialog单击事件监听
 */
final class CommentClickListener implements View.OnClickListener {
	final CommentDialog dialog;

	CommentClickListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			dialog.dismiss();
			break;
		case R.id.btn_submit:
			dialog.onSubmit(dialog.message, dialog.editText.getText()
					.toString());
			break;
		}
	}

}
