package app.di;

import android.content.Context;

/**
 * Factory that builds a LauncherScreen from the scope. The arity of 2 matches invoke taking the
 * scope and the params argument.
 */
public final class LauncherScreenDefinition extends FunctionWithArity implements BinaryFunction {
  /**
   * Shared stateless instance, so every registration can reuse one object.
   */
  final public static LauncherScreenDefinition INSTANCE = new LauncherScreenDefinition();

  public LauncherScreenDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Resolves twelve dependencies by class with no qualifier and no parameters; the argument
        // order must match the LauncherScreen constructor. The params argument is ignored, so
        // callers cannot supply values here.
        return new LauncherScreen((LauncherComponent)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(LauncherComponent.class), null, null), (Clock)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Clock.class), null, null), (Context)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Context.class), null, null), (Navigator)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Navigator.class), null, null), (ContentIndex)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (PermissionManager2)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(PermissionManager2.class), null, null), (ActivityHooks)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(ActivityHooks.class), null, null), (Dispatcher2)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Dispatcher2.class), null, null), (OnboardingManager)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(OnboardingManager.class), null, null), (ScreenLogger)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(ScreenLogger.class), null, null), (RecordRef)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(RecordRef.class), null, null));
    }
}
