/*
 * Provides one shared definition function for a Koin scope: invoke treats its first argument as
 * the Scope, looks up each dependency by its Kotlin class and hands the results straight to a new
 * UsageAnalyticsManager, ignoring the second argument. A fresh manager comes back on every call,
 * and the function keeps no state of its own.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds a UsageAnalyticsManager from twelve scope dependencies; adding a constructor parameter means
 * adding a matching lookup here in the same position.
 */
public final class FullGraphFactory extends Lambda implements Function2 {
    public static final FullGraphFactory INSTANCE = new FullGraphFactory();

    public FullGraphFactory() {
        // The value 2 tells the Kotlin Lambda base how many arguments invoke takes, matching
        // Function2.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // With a null qualifier and null parameters on every lookup, each of these types must have
        // an unqualified binding in the scope.
        return new UsageAnalyticsManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (PermissionManager2) scope.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null), (Delayable) scope.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null), (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager) scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (UsageReporter) scope.get(Reflection.getOrCreateKotlinClass(UsageReporter.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null));
    }
}
