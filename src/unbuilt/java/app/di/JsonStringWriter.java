/*
 * Serves two roles, chosen by the constructor. Given a SessionStore and an id (mode 0), it is a
 * background task whose call deletes a finished session's files. Given a char array (mode 1), it
 * is a growable text buffer for building JSON, with quoted-string escaping driven by EscapeTables.
 * Text buffers are taken from and returned to the shared CharArrayPool, so recycle should run only
 * once the text is no longer needed, because the array may then be handed to another writer.
 */
package app.di;

import java.util.Arrays;

public class JsonStringWriter implements BackgroundTask {
    /**
     * Holds the SessionStore or the char[], depending on mode; each method casts it for its own
     * role.
     */
    public Object buffer;
    public int mode = 0;
    /**
     * Holds the session id in mode 0, and the index of the next free char in mode 1.
     */
    public int position;

    public JsonStringWriter(SessionStore store, int sessionId) {
        this.buffer = store;
        this.position = sessionId;
    }

    public JsonStringWriter(char[] chars) {
        this.mode = 1;
        this.buffer = chars;
    }

    public void append(String text) {
        // Grows the buffer if needed, copies the text at position and advances position by its
        // length; for example, position 10 plus "abc" gives 13.
        int length = text.length();
        ensureRemaining(length);
        text.getChars(0, text.length(), (char[]) this.buffer, this.position);
        this.position += length;
    }

    public void appendLong(long value) {
        append(String.valueOf(value));
    }

    public int ensureCapacity(int offset, int extra) {
        // Grows the buffer to at least offset + extra, or to twice offset if that is larger. For
        // example, offset 100 and extra 5 on a 100-char buffer give 200 chars, while offset 10 and
        // extra 300 give 310. Growth happens even when the length equals required, and the method
        // returns offset unchanged.
        int required = extra + offset;
        char[] chars = (char[]) this.buffer;
        if (chars.length <= required) {
            Object current = this.buffer;
            int doubled = offset * 2;
            if (required >= doubled) {
                doubled = required;
            }
            this.buffer = Arrays.copyOf((char[]) current, doubled);
        }
        return offset;
    }

    public void ensureRemaining(int count) {
        ensureCapacity(this.position, count);
    }

    /**
     * Writes text from index start at the given offset, escaping characters as it goes, and
     * finishes with a closing quote.
     */
    public void appendEscapedString(int start, int offset, String text) {
        int length = text.length();
        while (start < length) {
            // Reserves room for a two-char escape before each character is read.
            ensureCapacity(offset, 2);
            char ch = text.charAt(start);
            if (ch < EscapeTables.escapeMarkers.length) {
                byte marker = EscapeTables.escapeMarkers[ch];
                // Marker 0 copies the char as is. Marker 1 writes the full replacement from
                // escapeStrings. Any other marker writes a backslash followed by the marker value
                // as the escape letter.
                if (marker == 0) {
                    ((char[]) this.buffer)[offset] = ch;
                    offset++;
                } else if (marker == 1) {
                    String escaped = EscapeTables.escapeStrings[ch];
                    ensureCapacity(offset, escaped.length());
                    escaped.getChars(0, escaped.length(), (char[]) this.buffer, offset);
                    offset = this.position = escaped.length() + offset;
                } else {
                    char[] chars = (char[]) this.buffer;
                    chars[offset] = '\\';
                    chars[offset + 1] = (char) marker;
                    offset += 2;
                    this.position = offset;
                }
            } else {
                // Characters past the end of the marker table are copied without escaping.
                int next = offset + 1;
                ((char[]) this.buffer)[offset] = ch;
                offset = next;
            }
            start++;
        }
        ensureCapacity(offset, 1);
        ((char[]) this.buffer)[offset] = '\"';
        // Leaves position just past the closing quote.
        this.position = offset + 1;
    }

    @Override
    public String toString() {
        int currentMode = this.mode;
        // In the text role, returns the chars from 0 to position; in the task role, falls back to
        // Object's default.
        if (currentMode != 0 && currentMode == 1) {
            return new String((char[]) this.buffer, 0, this.position);
        }
        return super.toString();
    }

    // Returns the buffer to the shared pool while the pool stays below its size limit.
    public void recycle() {
        char[] chars = (char[]) this.buffer;
        // Locks the same pool singleton as obtainChars, so the pool total and its deque change
        // together.
        synchronized (CharArrayPool.INSTANCE) {
            int total = CharArrayPool.charsTotal;
            // An array that would bring the total to maxCharsInPool or above is not pooled.
            if (chars.length + total < CharArrayPool.maxCharsInPool) {
                CharArrayPool.charsTotal = total + chars.length;
                CharArrayPool.arrays.addLast(chars);
            }
        }
    }

    @Override
    public Object call() {
        Object store = this.buffer;
        int sessionId = this.position;
        SessionRecord session = ((SessionStore) store).getSession(sessionId);
        SessionState state = session.state;
        if (SessionStatus.isTerminal(state.status)) {
            PackFileManager fileManager = ((SessionStore) this.buffer).fileManager;
            fileManager.removeSession(state.packName, session.versionCode, state.packVersion);
            // Reads the state again after removeSession, and the status check below uses this
            // fresh state.
            SessionState currentState = session.state;
            int status = currentState.status;
            // Statuses 5 and 6 also delete the pack directory recursively, but only if it still
            // exists.
            if (status == 5 || status == 6) {
                PackFileManager manager = ((SessionStore) this.buffer).fileManager;
                String packName = currentState.packName;
                int versionCode = session.versionCode;
                long packVersion = currentState.packVersion;
                if (manager.getPackDir(packName, versionCode, packVersion).exists()) {
                    PackFileManager.deleteRecursively(((SessionStore) this.buffer).fileManager.getPackDir(packName, versionCode, packVersion));
                }
                return null;
            }
            return null;
        }
        throw new SessionStateException(String.format("Could not safely delete session %d because it is not in a terminal state.", Integer.valueOf(sessionId)), sessionId);
    }

    /**
     * The no-argument constructor gives the text role with a buffer taken from the pool.
     */
    public JsonStringWriter() {
        this(obtainChars());
    }

    // Takes a buffer from the shared pool, or allocates a new one when the pool is empty.
    private static char[] obtainChars() {
        char[] chars;
        CharArrayPool pool = CharArrayPool.INSTANCE;
        synchronized (pool) {
            ObjectDeque arrays = CharArrayPool.arrays;
            chars = arrays.isEmpty() ? null : (char[]) arrays.removeLast();
            if (chars != null) {
                // Keeps charsTotal equal to the total length of the arrays held in the pool.
                CharArrayPool.charsTotal -= chars.length;
            }
        }
        // A fresh buffer starts at 128 chars and grows through ensureCapacity.
        return chars == null ? new char[128] : chars;
    }
}
