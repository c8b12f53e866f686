/*
 * Serializer that hands null to its base constructor and adds nothing more.
 */
package app.di;

public final class EmptyBaseSerializer extends AbstractSerializer {
    protected EmptyBaseSerializer() {
        super(null);
    }
}
