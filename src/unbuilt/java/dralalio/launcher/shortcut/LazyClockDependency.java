package dralalio.launcher.shortcut;

import android.content.ComponentCallbacks;

import app.di.Clock;
import app.di.ComponentResolver;
import app.di.LambdaBase;
import common.Qualifier;
import common.QualifierHelper;
import app.di.ZeroArgFunction;

// Resolves the Clock from the component's scope when first needed
public final class LazyClockDependency extends LambdaBase implements ZeroArgFunction {
    /**
     * Component whose scope supplies the Clock.
     */
    public final ComponentCallbacks $this_inject;

    public LazyClockDependency(ComponentCallbacks componentCallbacks, Qualifier qualifier, ZeroArgFunction zeroArgFunction) {
        this.$this_inject = componentCallbacks;
        super(0);
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the unqualified Clock binding is returned.
        return ComponentResolver.getScope(this.$this_inject).get(QualifierHelper.createKotlinClass(Clock.class), null, null);
    }
}
