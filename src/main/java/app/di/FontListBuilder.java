package app.di;

import android.content.Context;

import app.di.ComponentScope.FeatureFlags;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The font sheet (SettingsState.setupFontPreferences): a ListBuilder whose sheet is
 * FontPreferenceFragment, whose rows show each font in its own face and offer an imported file's
 * remove action.
 */
public final class FontListBuilder extends ListBuilder<Object> {

  public FontListBuilder(Context context, FeatureFlags featureFlags, Function1<? super Builder, Unit> builderBlock) {
    super(context, featureFlags, builderBlock);
  }

  @Override
  public Object createPresenter(
    PresenterHost presenterHost,
    Continuation<? super ComponentScope<? extends AbstractController>> continuation
  ) {
    return new FontPreferenceFragment(presenterHost, this, featureFlags, build());
  }
}
