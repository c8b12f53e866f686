package app.di;

/**
 * Property getter reading a launcher item's label, used when joining sibling labels.
 */
public final class LabelProperty extends PropertyGetter {
    public static final LabelProperty INSTANCE = new LabelProperty();

    public LabelProperty() {
        super(LauncherItem.class, "label", "getLabel()Ljava/lang/String;", 0);
    }
}
