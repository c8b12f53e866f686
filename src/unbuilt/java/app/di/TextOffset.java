package app.di;

/**
 * A piece of text with an x and a y offset.
 */
public class TextOffset {

	public final String text;

	public final float offsetX;

	public final float offsetY;

	public TextOffset(final String text, final float offsetX, final float offsetY) {
		this.text = text;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
