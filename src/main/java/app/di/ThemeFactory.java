/*
 * Yields a ThemeSettings wrapping the PurchaseSheetView.Payload found in the calling scope, and
 * leaves the parameters holder unused.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ThemeFactory extends Lambda<ThemeSettings> implements Function2<Scope, ParametersHolder, ThemeSettings> {
    public static final ThemeFactory INSTANCE = new ThemeFactory();

    public ThemeFactory() {
        super(2);
    }

    @Override
    public final ThemeSettings invoke(Scope $this$factory, ParametersHolder it) {
        // If PurchaseSheetView.Payload has no binding, this get throws and no ThemeSettings is
        // built.
        return new ThemeSettings((PurchaseSheetView.Payload) $this$factory.get(Reflection.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, null));
    }
}
