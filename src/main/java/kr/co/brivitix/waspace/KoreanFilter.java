/*
 * Input filter that accepts an insertion only when the whole source text is Hangul jamo or Hangul
 * syllables. Letters, digits and spaces are dropped.
 */
package kr.co.brivitix.waspace;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

final class KoreanFilter implements InputFilter {
	final MemberJoinFragment owner;

	KoreanFilter(final MemberJoinFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// 한글 자모와 완성형 한글만 허용
		Pattern ps = Pattern.compile("^[\u3131-\u3163\uac00-\ud7a3]+$");
		if(!ps.matcher(source).matches()) {
			// An empty source, as in a deletion, gets "". The result is unchanged because the
			// replacement was empty.
			return "";
		}

		return null;
	}
}
