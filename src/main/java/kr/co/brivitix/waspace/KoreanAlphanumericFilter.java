/*
 * Input filter that accepts an insertion only when the whole source text is ASCII letters, digits,
 * Hangul syllables, Hangul compatibility jamo or one of several extra single characters in the
 * class.
 */
package kr.co.brivitix.waspace;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

final class KoreanAlphanumericFilter implements InputFilter {
	final MemberJoinFragment owner;

	KoreanAlphanumericFilter(final MemberJoinFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		Pattern ps = Pattern.compile("^[a-zA-Z0-9\uac00-\ud7a3\u3131-\u314e\u314f-\u3163\u318d\u119e\u11a2\u2022\u2025a\u00b7\ufe55]+$");
		if(!ps.matcher(source).matches()) {
			// Any other character anywhere in the source rejects the whole insertion, not just
			// that character.
			return "";
		}

		return null;
	}
}
