package app.di;

/**
 * A sheet entry that puts its own rows into a ListBuilder sheet (ListBuilder.Builder.addCustomItem);
 * the builder adds nothing itself. The unbuilt IconShapeSettings' shape picker is one.
 */
public interface CustomItem {
    /** Adds this entry's rows to {@code builder}'s sheet; {@code flag} is false from addCustomItem (its meaning is not known). */
    void attach(ListBuilder<?> builder, boolean flag);
}
