package app.di;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Property getter reading a launcher item's label, used when joining sibling labels.
 */
public final class LabelProperty extends PropertyReference1Impl {
    public static final LabelProperty INSTANCE = new LabelProperty();

    public LabelProperty() {
        super(LauncherItem.class, "label", "getLabel()Ljava/lang/String;", 0);
    }

    /** The label is the item's description (LauncherItem's getter), read without kotlin-reflect. */
    @Override
    public Object get(Object receiver) {
        return ((LauncherItem) receiver).getDescription();
    }
}
