package app.di;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the IconAssistantSettings from the icon shapes, the cache key mapper, the Pro index, the
 * preferences and the item mapper.
 */
public final class IconAssistantFactory extends Lambda implements Function2 {
    public static final IconAssistantFactory INSTANCE = new IconAssistantFactory();

    public IconAssistantFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new IconAssistantSettings((IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (ItemMapper) scope.get(Reflection.getOrCreateKotlinClass(ItemMapper.class), null, null));
    }
}
