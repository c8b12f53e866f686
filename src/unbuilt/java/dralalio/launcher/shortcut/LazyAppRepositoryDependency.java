package dralalio.launcher.shortcut;

import android.content.ComponentCallbacks;

import common.AppRepository;
import app.di.ComponentResolver;
import app.di.LambdaBase;
import common.Qualifier;
import common.QualifierHelper;
import app.di.ZeroArgFunction;

// Resolves the AppRepository from the component's scope when first needed
public final class LazyAppRepositoryDependency extends LambdaBase implements ZeroArgFunction {
    /**
     * Component whose scope supplies the AppRepository.
     */
    public final ComponentCallbacks $this_inject;

    public LazyAppRepositoryDependency(ComponentCallbacks componentCallbacks, Qualifier qualifier, ZeroArgFunction zeroArgFunction) {
        this.$this_inject = componentCallbacks;
        super(0);
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the unqualified AppRepository binding is
        // returned.
        return ComponentResolver.getScope(this.$this_inject).get(QualifierHelper.createKotlinClass(AppRepository.class), null, null);
    }
}
