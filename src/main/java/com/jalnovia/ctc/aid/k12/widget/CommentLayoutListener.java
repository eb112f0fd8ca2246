/*
 * Global layout callback for CommentDialog that treats the space below its ScrollView as the
 * keyboard, records it on the dialog, then calls scrollToInput.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.view.ViewTreeObserver;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.util.DisplayInfo;

/**
 * 布局监听器
 */
final class CommentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CommentDialog dialog;

	CommentLayoutListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onGlobalLayout() {
		int[] position = new int[2];
		// 获取当前ScrollView的绝对位置
		dialog.findViewById(R.id.input_scroll_view).getLocationOnScreen(
				position);
		// Example: screen 1920 with the scroll view at top 0 and 1100 tall leaves 820 px, over 50,
		// so the keyboard counts as visible with height 820.
		int keyboardHeight = DisplayInfo.getScreenHeight() - position[1]
				- dialog.findViewById(R.id.input_scroll_view).getHeight();
		// 底部大于50的隐藏部分才代表是键盘
		if (keyboardHeight <= 50) {
			keyboardHeight = -1;
		}

		if (keyboardHeight > 50) {
			// 是键盘弹出
			dialog.keyboardVisible = true;
			dialog.keyboardHeight = keyboardHeight;
		} else {// 键盘没有弹出
			dialog.keyboardVisible = false;
		}

		switch (dialog.scrollMode) {
		case 0:
			dialog.scrollMode = -1;
			dialog.scrollToInput();
			break;
		default:
			dialog.scrollToInput();
			break;
		}
	}

}
