/*
 * Implements the JsonReaderBase scanning hooks over an in-memory String, moving the shared
 * position cursor. Each method treats a position of -1 as having nothing left to read.
 * nextTokenType classifies characters and skips the whitespace class. skipWhitespace,
 * consumeComma, expect and atValueEnd step over spaces, tabs, CR and LF before looking at a
 * character. readQuotedString returns a substring directly when no backslash comes before the
 * first closing quote, and otherwise decodes escapes through the base builder. Errors go through
 * the base helpers syntaxError, unexpectedChar and failOnToken.
 */
package app.di;

public final class JsonStringReader extends JsonReaderBase {
    public final String source;

    public JsonStringReader(String source) {
        this.source = source;
    }

    @Override
    public byte nextTokenType() {
        String text = source;
        byte type;
        // token class 3 is whitespace and is skipped
        do {
            int index = this.position;
            if (index == -1 || index >= text.length()) {
                // Type 10 is returned both at the end of the text and for a cursor of -1.
                return 10;
            }
            // The post-increment leaves the cursor just after the classified character.
            type = CoroutineBuilders.charType(text.charAt(this.position++));
        } while (type == 3);
        return type;
    }

    @Override
    public boolean atValueEnd() {
        int index = this.position;
        if (index == -1) {
            return false;
        }

        while (index < source.length()) {
            char ch = source.charAt(index);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                this.position = index;
                return !(ch == '}' || ch == ']' || ch == ':' || ch == ',');
            }
            index++;
        }
        // Only whitespace remained, so the cursor parks at the end of the text.
        this.position = index;
        return false;
    }

    @Override
    public String readQuotedString() {
        // expect consumes the opening quote, so start is the first content character.
        expect('"');

        int start = this.position;
        // For source "\"ab\"" at position 0, start is 1 and end is 3; the result is "ab" and
        // position becomes 4.
        int end = StringExtensions.indexOfChar(source, '"', start, false, 4);
        if (end == -1) {
            failOnToken((byte) 1);
            throw null;
        }

        // Only backslashes before the first quote matter: an escaped quote ends the fast path here
        // and is handled by the decoder.
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '\\') {
                // the string contains escapes, so it is decoded through the builder
                CharSequence text = source;
                int lastPosition = this.position;
                boolean usedBuilder = false;

                for (char ch = text.charAt(i); ch != '"'; ch = text.charAt(i)) {
                    if (ch == '\\') {
                        // Flushes the plain run before the backslash into the builder.
                        builder.append(getSource(), lastPosition, i);
                        i++;
                        int escapeIndex = indexOrEof(i);
                        if (escapeIndex == -1) {
                            JsonReaderBase.syntaxError(this, "Expected escape sequence to continue, got EOF", 0,
                                    null, 6, null);
                            throw null;
                        }

                        int next = escapeIndex + 1;
                        char escaped = getSource().charAt(escapeIndex);
                        if (escaped == 'u') {
                            // readUnicodeEscape returns the index just after the escape's hex
                            // digits.
                            next = readUnicodeEscape(getSource(), next);
                        } else {
                            // Characters at or above 'u' map to '\0'; the table also uses '\0' for
                            // invalid escapes, so both are rejected.
                            char c = escaped < 'u'
                                    ? EscapeTable.escapes[escaped]
                                    : '\0';
                            if (c == '\0') {
                                JsonReaderBase.syntaxError(this,
                                        "Invalid escaped char '" + escaped + "'",
                                        0, null, 6, null);
                                throw null;
                            }
                            builder.append(c);
                        }

                        lastPosition = indexOrEof(next);
                        if (lastPosition == -1) {
                            JsonReaderBase.syntaxError(this, "EOF", lastPosition, null, 4, null);
                            throw null;
                        }
                    } else {
                        // Plain characters only advance i. Reaching the end of the text without a
                        // closing quote ends in an EOF error, because indexOrEof(length) is -1.
                        if (++i < text.length()) continue;
                        appendRange(lastPosition, i);
                        lastPosition = indexOrEof(i);
                        if (lastPosition == -1) {
                            JsonReaderBase.syntaxError(this, "EOF", lastPosition, null, 4, null);
                            throw null;
                        }
                    }

                    i = lastPosition;
                    usedBuilder = true;
                }

                // The position moves past the closing quote in both cases.
                String result = usedBuilder ? buildEscaped(lastPosition, i) : copyRange(lastPosition, i);
                this.position = i + 1;
                return result;
            }
        }

        this.position = end + 1;
        return source.substring(start, end);
    }

    @Override
    public int indexOrEof(int index) {
        // Any index at or past the end is reported as -1.
        return index >= source.length() ? -1 : index;
    }

    @Override
    public int skipWhitespace() {
        int index = this.position;
        if (index == -1) return index;

        while (index < source.length()) {
            char ch = source.charAt(index);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                break;
            }
            index++;
        }
        this.position = index;
        return index;
    }

    @Override
    public CharSequence getSource() {
        return source;
    }

    @Override
    public boolean consumeComma() {
        int index = skipWhitespace();
        // Whitespace stays consumed even when false is returned.
        if (index == source.length() || index == -1 || source.charAt(index) != ',') {
            return false;
        }
        this.position++;
        return true;
    }

    @Override
    public void expect(char ch) {
        if (position == -1) {
            unexpectedChar(ch);
            throw null;
        }

        while (position < source.length()) {
            // The cursor advances before the check, so on a mismatch it already sits past the
            // offending character.
            char next = source.charAt(position++);
            if (next != ' ' && next != '\n' && next != '\r' && next != '\t') {
                if (next != ch) {
                    unexpectedChar(ch);
                    throw null;
                }
                return;
            }
        }
        unexpectedChar(ch);
        throw null;
    }
}
