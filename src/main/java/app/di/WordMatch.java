/*
 * Records where a search term matched an app entry, and whether that match is a whole word, judged
 * only at the first case-sensitive occurrence of the term in source.text.
 */
package app.di;

public final class WordMatch {

	public final AppInfo2 source;
	public final int position;
	public final boolean wholeWord;

	public WordMatch(AppInfo2 source, int position, String term) {
		boolean wholeWord = false;

		this.source = source;
		this.position = position;
		String theString = source.text;
		int startAt = 0;
		boolean ignoreCase = false;
		int startIndex = kotlin.text.StringsKt.indexOf(theString, term, startAt, ignoreCase);
		// a whole word is not directly preceded or followed by a lowercase letter
		if (startIndex >= 0) {
			Boolean before = null;

			boolean isIndexZero = (startIndex == 0);
			if (isIndexZero) {
				before = true;
			} else {
				char ch = theString.charAt(startIndex - 1);
				// The characters from 'a' up to but not including '{' are exactly 'a' to 'z', so
				// only ASCII lowercase letters join a word. For example, "ap" in "Maps" follows
				// 'M' and passes here, but it fails the next check on 's'.
				before = !('a' <= ch && ch < '{');
			}

			if (before) {
				Boolean after = null;

				boolean isAtEnd = (term.length() + startIndex) == theString.length();
				if (isAtEnd) {
					after = true;
				} else {
					char nextCh = theString.charAt(term.length() + startIndex);
					after = !('a' <= nextCh && nextCh < '{');
				}

				wholeWord = after;
			}
		}
		this.wholeWord = wholeWord;
	}
}
