/*
 * Two-argument Kotlin function that ignores its view and checked-state arguments. It shows a short
 * toast, using the owner builder's context, saying the clock preference is disabled by a widget,
 * then returns Unit.
 */
package app.di;

import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

public final class WidgetClockToast extends Lambda implements Function2 {
  public final ListBuilder.Builder owner;

  public WidgetClockToast(ListBuilder.Builder owner) {
    super(2);
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object viewObject, Object checkedObject) {
    View view = (View) viewObject;
    // Both arguments are still cast, so a non-View first argument or a null or non-Boolean second
    // argument throws.
    boolean checked = (Boolean) checkedObject;
    Toast.makeText(owner.context, R.string.pref_show_clock_summary_disabled_by_widget, Toast.LENGTH_SHORT).show();
    return Unit.INSTANCE;
  }

}
