package dralalio.launcher.shortcut;

import android.content.ComponentCallbacks;

import app.di.ComponentResolver;
import app.di.LambdaBase;
import common.Qualifier;
import common.QualifierHelper;
import app.di.ZeroArgFunction;

import dralalio.launcher.widget.WidgetManager;

// Resolves the WidgetManager from the component's scope when first needed
public final class LazyWidgetManager extends LambdaBase implements ZeroArgFunction {
    /**
     * Component whose scope supplies the WidgetManager.
     */
    public final ComponentCallbacks $this_inject;

    public LazyWidgetManager(ComponentCallbacks componentCallbacks, Qualifier qualifier, ZeroArgFunction zeroArgFunction) {
        this.$this_inject = componentCallbacks;
        super(0);
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the unqualified WidgetManager binding is
        // returned.
        return ComponentResolver.getScope(this.$this_inject).get(QualifierHelper.createKotlinClass(WidgetManager.class), null, null);
    }
}
