package dralalio.launcher.shortcut;

import android.content.ComponentCallbacks;

import common.AppConfig;
import app.di.ComponentResolver;
import app.di.LambdaBase;
import common.Qualifier;
import common.QualifierHelper;
import app.di.ZeroArgFunction;

// Resolves the AppConfig from the component's scope when first needed
public final class LazyAppConfigDependency extends LambdaBase implements ZeroArgFunction {
    /**
     * Component whose scope supplies the AppConfig.
     */
    public final ComponentCallbacks $this_inject;

    public LazyAppConfigDependency(ComponentCallbacks componentCallbacks, Qualifier qualifier, ZeroArgFunction zeroArgFunction) {
        this.$this_inject = componentCallbacks;
        super(0);
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the unqualified AppConfig binding is returned.
        return ComponentResolver.getScope(this.$this_inject).get(QualifierHelper.createKotlinClass(AppConfig.class), null, null);
    }
}
