/*
 * Turns bracketed emoticon codes in chat text into image spans. A static map, filled once when the
 * class loads, pairs each code's literal pattern with a drawable. addSmiles scans a Spannable once
 * per pattern and covers each match with an ImageSpan. getSmiledText wraps plain text in a new
 * Spannable before calling it; the shared map is the only state.
 */
package com.jalnovia.ctc.aid.hx.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.jalnovia.ctc.aid.k12.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字转换：文本中的表情代码（方括号内两到三个字符，如 "[:D]"）显示为对应的表情图片。
 */
public class SmileUtils {
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * LinkedHashMap keeps insertion order, so the codes are tried in the order the static block
     * adds them.
     */
    private static final Map<Pattern, Integer> emoticons = new LinkedHashMap<Pattern, Integer>();

    static {
        addPattern("[):]", R.drawable.ee_1);
        addPattern("[:D]", R.drawable.ee_2);
        addPattern("[;)]", R.drawable.ee_3);
        addPattern("[:-o]", R.drawable.ee_4);
        addPattern("[:p]", R.drawable.ee_5);
        addPattern("[(H)]", R.drawable.ee_6);
        addPattern("[:@]", R.drawable.ee_7);
        addPattern("[:s]", R.drawable.ee_8);
        addPattern("[:$]", R.drawable.ee_9);
        addPattern("[:(]", R.drawable.ee_10);
    }

    private static void addPattern(String smile, int resource) {
        // Pattern.quote makes the brackets and symbols literal, so "[:D]" matches exactly that
        // text rather than acting as a character class.
        emoticons.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /**
     * Puts an image span over every emoticon code that has none yet. Returns true when any span
     * was added.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Image spans overlapping the match are checked first. Spans lying wholly inside
                // it are removed, so running this again on the same text replaces the old span
                // instead of stacking a new one. A span reaching outside the match blocks the new
                // span, leaving that code as it is.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the code out
                    // of the span.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    /**
     * The text as a Spannable with the emoticon codes drawn as images; other text is unchanged.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Works on a new Spannable built from the text, so the caller's CharSequence itself gets
        // no spans.
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }
}
