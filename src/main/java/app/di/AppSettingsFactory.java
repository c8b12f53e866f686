package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds AppSettings from a Context, SharedPreferences, flags, content index and billing
 * repository, all resolved by class.
 */
public final class AppSettingsFactory extends Lambda implements Function2 {
    public static final AppSettingsFactory INSTANCE = new AppSettingsFactory();

    public AppSettingsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$single = (Scope) receiver;
        // SharedPreferences must have its own unqualified binding, because it is looked up
        // directly rather than derived from the Context.
        return new AppSettings((Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) $this$single.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) $this$single.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (ContentIndex) $this$single.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (BillingRepository) $this$single.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null));
    }
}
