/*
 * Holds one shared KeyTemplates set created from three fixed strings.
 */
package app.di;

public class ScaleUnits {
    public static final KeyReader.KeyTemplates units = KeyReader.KeyTemplates.create("nm","mm","hd");
}
