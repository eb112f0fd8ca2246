/*
 * Bottom input dialog for commenting on a CircleMessage, left abstract so subclasses handle
 * submission, hiding and scroll offsets. show() registers CommentLayoutListener and slides the
 * edit area up, and ShowInputAnimationListener toggles the keyboard when the slide ends. On each
 * layout the listener records the keyboard height and calls scrollToInput, which moves the
 * untouchable ScrollView so the bottom bar sits above the keyboard. dismiss() slides down and
 * leaves closing to HideAnimationListener, while cancel() closes at once.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.util.DisplayInfo;

public abstract class CommentDialog extends Dialog {
	private ScrollView scrollView;
	EditText editText;
	private View bottomView;

	/**
	 * Own visibility flag returned by isShowing; it turns false as soon as a hide starts, while
	 * the window stays up until the slide-down ends.
	 */
	private boolean showing;// 是否可见
	/**
	 * Last gap over 50 px measured by the layout listener; stays 0 until one is seen and keeps its
	 * value after the keyboard closes.
	 */
	int keyboardHeight = 0;
	boolean keyboardVisible = false;
	CircleMessage message;// 评论对象的动态

	int scrollMode = -1;// 滑动模式 0 - 被键盘遮挡后

	/**
	 * 滚动输入栏到键盘上方
	 */
	final void scrollToInput() {
		// 底部栏绝对定位
		int[] position = new int[2];
		bottomView.getLocationOnScreen(position);
		// 目标位置y绝对坐标
		int dstY;
		if (keyboardVisible) {
			// The bar top should sit at the screen height minus the bar and keyboard heights,
			// using the chat_panel_extra_height dimension while no keyboard height is known.
			// Example: screen 1920, bar 120 and keyboard 800 give 1000, so a bar at 1500 makes
			// scrollBy move the content up 500.
			dstY = DisplayInfo.getScreenHeight()
					- bottomView.getHeight()
					- (keyboardHeight == 0 ? (int) getContext().getResources()
							.getDimension(R.dimen.chat_panel_extra_height)
							: keyboardHeight);
		} else {
			dstY = DisplayInfo.getScreenHeight() - bottomView.getHeight();
		}
		// scrollview滚动的offset
		scrollView.scrollBy(0, position[1] - dstY);
		// 滚动到底部监听
		onScrollOffset(dstY);
	}

	/**
	 * 滚动偏移事件
	 * 
	 * @param offset
	 */
	protected abstract void onScrollOffset(int offset);

	/**
	 * The clickListener and layoutListener initializers run after super(...) and before this body,
	 * so both are ready when wired up here.
	 */
	public CommentDialog(Context context) {
		super(context, R.style.Theme_Dialog_Comment);
		setContentView(R.layout.dialog_comment);

		scrollView = (ScrollView) findViewById(R.id.input_scroll_view);
		// 禁止滚动
		scrollView.setOnTouchListener(new CommentTouchListener(this));
		// CommentTouchListener swallows every touch, so only scrollToInput moves this view.
		scrollView.setSmoothScrollingEnabled(false);
		// 输入框
		editText = (EditText) findViewById(R.id.input_message);
		// 提交按钮
		findViewById(R.id.btn_submit).setOnClickListener(clickListener);
		// 提示文字
		TextView wordCount = (TextView) findViewById(R.id.complain_wordcount);
		editText.addTextChangedListener(new LengthTextWatcher(this, editText,
				wordCount));
		// 底部栏
		bottomView = findViewById(R.id.edit_bar);
		// 取消
		findViewById(R.id.btn_cancel).setOnClickListener(clickListener);

		setCancelable(true);
	}

	public final void setMessage(CircleMessage message) {
		this.message = message;
	}

	protected abstract void onSubmit(CircleMessage message, String content);

	protected abstract void onHidden();

	/** 单击事件处理 */
	private View.OnClickListener clickListener = new CommentClickListener(this);

	/** 动画方向隐藏 */
	private static final int DIRECTION_DOWN = 1;

	/**
	 * 键盘坐标监听器
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new CommentLayoutListener(
			this);

	/**
	 * Immediate close: skips the slide-down by calling Dialog's own dismiss and cancel, then calls
	 * onHidden itself. A back press lands here because the dialog is cancelable.
	 */
	@Override
	public void cancel() {
		getWindow().getDecorView().getViewTreeObserver()
				.removeGlobalOnLayoutListener(layoutListener);
		findViewById(R.id.edit_area).clearAnimation();
		showing = false;
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		super.dismiss();
		super.cancel();
		onHidden();
	}

	@Override
	public void dismiss() {
		getWindow().getDecorView().getViewTreeObserver()
				.removeGlobalOnLayoutListener(layoutListener);
		// Only a showing dialog animates, so a repeat call does nothing but drop the layout
		// listener again.
		if (showing) {
			showing = false;
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			View animView = findViewById(R.id.edit_area);
			animView.clearAnimation();
			animView.setVisibility(View.VISIBLE);
			// Slides the edit area down by its own height over 300 ms; HideAnimationListener
			// closes the window when it ends.
			TranslateAnimation ta = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, DIRECTION_DOWN);
			ta.setDuration(300);
			ta.setAnimationListener(new HideAnimationListener(this, animView));
			ta.setInterpolator(getContext(),
					android.R.anim.decelerate_interpolator);
			animView.startAnimation(ta);
		}
	}

	@Override
	public boolean isShowing() {
		return showing;
	}

	@Override
	public void show() {
		if (!showing) {
			getWindow().getDecorView().getViewTreeObserver()
					.addOnGlobalLayoutListener(layoutListener);
			// Adjust-resize shrinks the window when the keyboard opens, which is the gap
			// CommentLayoutListener measures.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			showing = true;
			super.show();
			View animView = findViewById(R.id.edit_area);
			animView.clearAnimation();
			animView.setVisibility(View.VISIBLE);
			TranslateAnimation ta = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 1,
					Animation.RELATIVE_TO_SELF, 0);
			ta.setDuration(300);
			ta.setInterpolator(getContext(),
					android.R.anim.decelerate_interpolator);
			ta.setAnimationListener(new ShowInputAnimationListener(this));
			animView.startAnimation(ta);
		}
	}

	final void superDismiss() {
		super.dismiss();
	}
}
