package app.di;

import common.DockLayoutConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

/**
 * Factory for DockLayoutConfig that resolves every dependency from the scope.
 */
public final class DockDefinition extends Lambda implements Function2 {
  final public static DockDefinition INSTANCE = new DockDefinition();

  public DockDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Six lookups including ListScreen, so ListScreen must itself be resolvable in this scope
        // before DockLayoutConfig can be built. The params argument is unused.
        return new DockLayoutConfig((Context) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AtAGlanceController) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(AtAGlanceController.class), null, null), (DockLayout) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null), (SignInValidator) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(SignInValidator.class), null, null), (BillingRepository) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (DialogHelper) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null));
    }
}
