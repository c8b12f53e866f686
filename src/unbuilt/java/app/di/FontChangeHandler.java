package app.di;

/**
 * Records a font selection in the list builder and, when configured, schedules a delayed refresh
 * of the owning dialog.
 */
public final class FontChangeHandler extends LambdaBase implements Action1 {

    public final FontListBuilder listBuilder;
    public final FontPreferenceFragment fragment;

    public FontChangeHandler(FontListBuilder listBuilder, FontPreferenceFragment fontPreferenceFragment) {
        super(1);
        this.listBuilder = listBuilder;
        this.fragment = fontPreferenceFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Iterable it = (Iterable) obj;
        ListBuilder builder = this.listBuilder;
        // The whole selection is replaced from the picked items, not merged.
        builder.selectedIds = builder.selectedItems(it);
        if (!builder.changed) {
            builder.changed = true;
        }
        FontPreferenceFragment owner = this.fragment;
        // The refresh runs in the fragment's scope only when closeOnSelection is set.
        if (owner.fontPicker.closeOnSelection) {
            CoroutineLauncher.launch$default(owner.scope, null, 0, new DelayedDialogRefresh(owner, null), 3, null);
        }
        return UnitValue.INSTANCE;
    }
}
