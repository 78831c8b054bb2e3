/*
 * Input filter that accepts an insertion only when the whole source text is ASCII letters. Digits,
 * spaces and any other character cause the insertion to be dropped.
 */
package kr.co.brivitix.waspace;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

final class EnglishLettersFilter implements InputFilter {
	final MemberJoinFragment owner;

	EnglishLettersFilter(final MemberJoinFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		Pattern ps = Pattern.compile("^[a-zA-Z]+$");
		// An empty source, as in a deletion, fails the + match and gets "". That still removes the
		// text, because the replacement is empty anyway.
		if(!ps.matcher(source).matches()) {
			return "";
		}

		return null;
	}
}
