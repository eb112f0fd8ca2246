/*
 * Blocks a lone newline. Any other input is returned as plain text, while input that is exactly
 * "\n" is replaced by the text it would overwrite.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.text.InputFilter;
import android.text.Spanned;

final class NewlineFilter implements InputFilter {
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (!"\n".equals(source.toString())) {
			return dest.subSequence(dstart, dstart) + source.toString();
		}
		return dest.subSequence(dstart, dend);
	}
}
