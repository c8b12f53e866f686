package app.di;

import android.content.Context;

/**
 * Factory for DockScreen that resolves every dependency from the scope.
 */
public final class DockDefinition extends FunctionWithArity implements BinaryFunction {
  final public static DockDefinition INSTANCE = new DockDefinition();

  public DockDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Six lookups including ListScreen, so ListScreen must itself be resolvable in this scope
        // before DockScreen can be built. The params argument is unused.
        return new DockScreen((Context)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Context.class), null, null), (AtAGlanceController)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(AtAGlanceController.class), null, null), (ListScreen)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(ListScreen.class), null, null), (SignInValidator)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(SignInValidator.class), null, null), (BillingRepository)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(BillingRepository.class), null, null), (Navigator)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Navigator.class), null, null));
    }
}
