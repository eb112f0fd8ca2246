/*
 * Runs when CommentDialog's slide-up ends and toggles the soft keyboard, so the keyboard opens
 * only after the edit area is in place.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

/**
 * 滑出监听
 */
final class ShowInputAnimationListener implements Animation.AnimationListener {
	final CommentDialog dialog;

	ShowInputAnimationListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		InputMethodManager imm = (InputMethodManager) dialog.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A toggle opens a hidden keyboard but closes a shown one; show() sets the window's
		// keyboard state to hidden beforehand.
		imm.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
