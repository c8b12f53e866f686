/*
 * Shared key template with four font-related keys, created once at class load.
 */
package app.di;

public class FontKeys {
    public static final KeyTemplates.Companion fontKeys = KeyTemplates.Companion.of("fFamily", "fName", "fStyle", "ascent");
}
