package dralalio.launcher.shortcut;

import android.content.ComponentCallbacks;

import app.di.ComponentResolver;
import app.di.LambdaBase;
import common.PreferenceStore;
import common.Qualifier;
import common.QualifierHelper;
import app.di.ZeroArgFunction;

// Resolves the PreferenceStore from the component's scope when first needed
public final class LazyPreferenceStoreDependency extends LambdaBase implements ZeroArgFunction {
    /**
     * Component whose scope supplies the PreferenceStore.
     */
    public final ComponentCallbacks $this_inject;

    public LazyPreferenceStoreDependency(ComponentCallbacks componentCallbacks, Qualifier qualifier, ZeroArgFunction zeroArgFunction) {
        this.$this_inject = componentCallbacks;
        super(0);
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the unqualified PreferenceStore binding is
        // returned.
        return ComponentResolver.getScope(this.$this_inject).get(QualifierHelper.createKotlinClass(PreferenceStore.class), null, null);
    }
}
