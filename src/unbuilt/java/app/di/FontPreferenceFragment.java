package app.di;

/**
 * Dialog that lists font choices; picking a font updates the list builder and can close the
 * dialog.
 */
public final class FontPreferenceFragment extends ListPreferenceDialog<FontListBuilder> {

    public final ListBuilder.Options<FontItem> fontPicker;

    public FontPreferenceFragment(OverlayActivity activity, FontListBuilder listBuilder, PreferenceHost.Callback callback, ListBuilder.Options<FontItem> options) {
        super(activity, listBuilder, callback, dralalio.launcher.R.string.pref_font, options.subtitle);
        // Kept so the change handler can read closeOnSelection after each pick.
        this.fontPicker = options;
        final class FontChangedAction extends LambdaBase implements Action0 {
            public FontChangedAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                FontPreferenceFragment.this.onFontChanged();
                return UnitValue.INSTANCE;
            }
        }
        // The handler records the picked fonts; the no-argument action only forwards to
        // onFontChanged.
        CustomFontRadioAdapter customFontRadioAdapter = new CustomFontRadioAdapter(options.items, new FontChangeHandler(listBuilder, this), new FontChangedAction(), this.scope);
        this.listView.setAdapter(customFontRadioAdapter);
    }
}
