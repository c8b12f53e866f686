/*
 * Wraps a string so that its text form is that string in angle brackets, so "ab" prints as "<ab>".
 */
package app.di;

public final class BracketedText {
    public final String text;

    public BracketedText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return new StringBuilder().append('<').append(this.text).append('>').toString();
    }
}
