/*
 * Holds a family of typefaces plus an optional font variation. It picks a face from an italic and
 * a weight flag, and decides when the variation applies. The constructor's int argument is a
 * bitmask that overrides arguments: 64 replaces alternateTypeface with italic, 128 clears
 * fontVariation, and 256 forces synthesizeVariation on.
 */
package app.di;

import android.graphics.Typeface;

public final class TypefaceSet {
  public final Typeface regular;
  /** The regular face, as WeatherSectionBinder's clock names it. */
  public final Typeface typeface;
  public final Typeface bold;
  public final Typeface italic;
  public final Typeface boldItalic;
  public final Typeface mediumTypeface;
  public final Typeface alternateTypeface;
  public final FontScale fontVariation;
  public final boolean synthesizeVariation;

  /**
   * The first flag chooses the italic pair and the second picks its bold member: (true, false)
   * gives italic, (false, true) gives bold, and (true, true) gives boldItalic. mediumTypeface is
   * never chosen here.
   */
  public final Typeface resolveTypeface(boolean italic, boolean mediumBeforeAndroidP) {
    return italic
        ? (mediumBeforeAndroidP) ? boldItalic : this.italic
        : (mediumBeforeAndroidP) ? bold : regular;
  }

  /**
   * Returns fontVariation when any of the three flags is true, otherwise null; that result can
   * still be null when mask bit 128 was set.
   */
  public final FontScale resolveFontVariation(
      boolean synthesizeMediumWithFontVariationIfNecessary,
      boolean synthesizeBoldWithFontVariationIfNecessary) {
    boolean synthesizeVariation = this.synthesizeVariation;
    return synthesizeMediumWithFontVariationIfNecessary
            || synthesizeBoldWithFontVariationIfNecessary
            || synthesizeVariation
        ? fontVariation
        : null;
  }

  public TypefaceSet(
      Typeface regular, Typeface alternateLightTypeface, Typeface bold, Typeface italic, Typeface boldItalic, Typeface mediumTypeface, Typeface alternateTypeface, FontScale fontVariation, boolean synthesizeVariation, int i) {
    // Mask bits are applied before the fields are assigned; for example, i = 192 sets
    // alternateTypeface to italic and fontVariation to null.
    alternateTypeface = (i & 64) != 0 ? italic : alternateTypeface;
    fontVariation = (i & 128) != 0 ? null : fontVariation;
    synthesizeVariation = (i & 256) != 0 ? true : synthesizeVariation;
    this.regular = regular;
    this.typeface = regular;
    this.bold = bold;
    this.italic = italic;
    this.boldItalic = boldItalic;
    this.mediumTypeface = mediumTypeface;
    this.alternateTypeface = alternateTypeface;
    this.fontVariation = fontVariation;
    this.synthesizeVariation = synthesizeVariation;
  }
}
