/*
 * Font preference dialog that keeps the picker options and fills its list view with a radio
 * adapter over them. Selection changes go to a FontChangeHandler, and a separate font-changed
 * callback calls onFontChanged.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FontPreferenceFragment extends ListPreferenceDialog<FontListBuilder> {

    public final ListBuilder.BuilderResult<Object> fontPicker;

    public FontPreferenceFragment(PresenterHost activity, FontListBuilder listBuilder, ComponentScope.FeatureFlags callback, ListBuilder.BuilderResult<Object> options) {
        super(activity, listBuilder, callback, dralalio.launcher.R.string.pref_font);
        this.fontPicker = options;
        final class FontChangedAction extends Lambda implements Function0 {
            public FontChangedAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                FontPreferenceFragment.this.onFontChanged();
                return Unit.INSTANCE;
            }
        }
        // The adapter gets the fragment's coroutine scope, the same scope FontChangeHandler
        // launches its delayed refresh in.
        CustomFontRadioAdapter customFontRadioAdapter = new CustomFontRadioAdapter(options.items, new FontChangeHandler(listBuilder, this), new FontChangedAction(), this.scope);
        this.listView.setAdapter(customFontRadioAdapter);
    }
}
