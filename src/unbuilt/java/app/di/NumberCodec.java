/*
 * Annotation containing a nested Encoding enum with DEFAULT, SIGNED and FIXED.
 */
package app.di;

public @interface NumberCodec {

    enum Encoding {
        DEFAULT,
        SIGNED,
        FIXED
    }
}
