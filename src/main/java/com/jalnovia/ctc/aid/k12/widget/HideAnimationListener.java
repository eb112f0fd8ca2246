/*
 * Ends CommentDialog's slide-down: when the animation finishes it hides the edit area, removes the
 * window through superDismiss to bypass the animated dismiss, and then calls onHidden.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏输入区动画
 */
final class HideAnimationListener implements Animation.AnimationListener {
	final CommentDialog dialog;
	private final View view;

	HideAnimationListener(CommentDialog dialog, View view) {
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.INVISIBLE);
		dialog.superDismiss();
		dialog.onHidden();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
