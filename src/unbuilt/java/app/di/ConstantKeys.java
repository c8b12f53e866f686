/*
 * Holds two prebuilt KeyTemplates option sets, one with a single name and one with four.
 */
package app.di;

public class ConstantKeys {
    public static final KeyTemplates.Options SINGLE_NAME_OPTIONS = KeyTemplates.Options.of("a");
    public static final KeyTemplates.Options MULTI_NAME_OPTIONS = KeyTemplates.Options.of("fc", "sc", "sw", "t");
}
