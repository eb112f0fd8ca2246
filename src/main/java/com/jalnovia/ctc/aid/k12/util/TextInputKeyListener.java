/*
 * A BaseKeyListener that reports TYPE_CLASS_TEXT, so an attached field gets plain text input.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.text.InputType;
import android.text.method.BaseKeyListener;

/**
 * Key listener for plain text input.
 */
final class TextInputKeyListener extends BaseKeyListener {
	@Override
	public final int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
