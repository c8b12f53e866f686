/*
 * When given a Context, initialises the themed activity's component registry and then registers
 * with it the tracker entry tagged "androidx:appcompat"; init runs before register.
 */
package app.di;

import android.content.Context;

public class ContextAvailableInitializer implements Initializer {
    public final ThemedActivity appComponent;

    public ContextAvailableInitializer(ThemedActivity themedActivity) {
        this.appComponent = themedActivity;
    }

    @Override
    public void create(Context context) {
        ComponentRegistry component = this.appComponent.getComponent();
        component.init();
        component.register(this.appComponent.config.tracker.getTag("androidx:appcompat"));
    }
}
