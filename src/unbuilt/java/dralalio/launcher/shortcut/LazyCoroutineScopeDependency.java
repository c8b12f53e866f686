package dralalio.launcher.shortcut;

import android.content.ComponentCallbacks;

import app.di.ComponentResolver;
import common.CoroutineScope;
import app.di.LambdaBase;
import common.Qualifier;
import common.QualifierHelper;
import app.di.ZeroArgFunction;

// Resolves the CoroutineScope from the component's scope when first needed
public final class LazyCoroutineScopeDependency extends LambdaBase implements ZeroArgFunction {
    /**
     * Component whose scope supplies the CoroutineScope.
     */
    public final ComponentCallbacks $this_inject;

    public LazyCoroutineScopeDependency(ComponentCallbacks componentCallbacks, Qualifier qualifier, ZeroArgFunction zeroArgFunction) {
        this.$this_inject = componentCallbacks;
        super(0);
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the unqualified CoroutineScope binding is
        // returned.
        return ComponentResolver.getScope(this.$this_inject).get(QualifierHelper.createKotlinClass(CoroutineScope.class), null, null);
    }
}
