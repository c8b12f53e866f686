package dralalio.launcher.shortcut;

import android.content.ComponentCallbacks;

import app.di.ComponentResolver;
import app.di.ItemFactory;
import app.di.LambdaBase;
import common.Qualifier;
import common.QualifierHelper;
import app.di.ZeroArgFunction;

// Resolves the ItemFactory from the component's scope when first needed
public final class LazyItemFactoryDependency extends LambdaBase implements ZeroArgFunction {
    /**
     * Component whose scope supplies the ItemFactory.
     */
    public final ComponentCallbacks $this_inject;

    public LazyItemFactoryDependency(ComponentCallbacks componentCallbacks, Qualifier qualifier, ZeroArgFunction zeroArgFunction) {
        this.$this_inject = componentCallbacks;
        super(0);
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the unqualified ItemFactory binding is
        // returned.
        return ComponentResolver.getScope(this.$this_inject).get(QualifierHelper.createKotlinClass(ItemFactory.class), null, null);
    }
}
