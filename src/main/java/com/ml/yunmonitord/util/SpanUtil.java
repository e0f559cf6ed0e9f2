/*
 * Builds styled text by putting a foreground color span, an absolute size span, or both over the
 * range [start, end). The color and size arguments are resource ids, looked up through the
 * application's resources. The String overloads wrap the text in a new SpannableString, while the
 * SpannableString overloads add spans to the object passed in and return that same object.
 */
package com.ml.yunmonitord.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.ml.yunmonitord.other.MyApplication;

public class SpanUtil {
	public static SpannableString getSpannableStringColor(String string, int start, int end, int color) {
		SpannableString sp = new SpannableString(string);
		// color is a color resource id, not an ARGB value; it is resolved through the
		// application's resources.
		ForegroundColorSpan span = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(color));
		// Inclusive-exclusive means text inserted at start takes the style, while text inserted at
		// end does not.
		sp.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return sp;
	}

	public static SpannableString getSpannableStringColor(SpannableString sp, int start, int end, int color) {
		ForegroundColorSpan span = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(color));
		sp.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return sp;
	}
	// 在res下面定义dimen 再获得值即可
	public static SpannableString getSpannableStringSize(String string, int start, int end, int size) {
		SpannableString sp = new SpannableString(string);
		// size is a dimen resource id; it is resolved to pixels, and AbsoluteSizeSpan's int
		// constructor treats the value as pixels.
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(MyApplication.getInstance().getResources()
				.getDimensionPixelSize(size));
		sp.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return sp;
	}
	// 在res下面定义dimen 再获得值即可
	public static SpannableString getSpannableStringSize(SpannableString sp, int start, int end, int size) {
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(MyApplication.getInstance().getResources()
				.getDimensionPixelSize(size));
		sp.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return sp;
	}
	// 在res下面定义dimen 再获得值即可
	public static SpannableString getSpannableStringSizeColor(String string, int start, int end, int size, int color) {
		SpannableString sp = new SpannableString(string);
		ForegroundColorSpan colorspan = new ForegroundColorSpan(MyApplication.getInstance().getResources()
				.getColor(color));
		sp.setSpan(colorspan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(MyApplication.getInstance().getResources()
				.getDimensionPixelSize(size));
		sp.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return sp;
	}
	// 在res下面定义dimen 再获得值即可
	public static SpannableString getSpannableStringSizeColor(SpannableString sp, int start, int end, int size, int color) {
		// Both spans are added to the same object over the same range, first the color and then
		// the size.
		sp = getSpannableStringColor(sp, start, end, color);
		sp = getSpannableStringSize(sp, start, end, size);
		return sp;
	}
}
