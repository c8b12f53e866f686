/*
 * Builds one kind of component from a dependency container, chosen by the type number fixed at
 * construction. The three shared instances use types 0, 1 and 2, and create switches on that
 * number.
 */
package app.di;

import android.content.Context;

import com.google.firebase.abt.component.AbtRegistrar;

import java.util.Set;

public final class ComponentFactory implements ResultTransformer {
    public static final ComponentFactory ABT_FACTORY = new ComponentFactory(0);
    public static final ComponentFactory APP_FACTORY = new ComponentFactory(1);
    public static final ComponentFactory CRASHLYTICS_FACTORY = new ComponentFactory(2);
    /**
     * Any value other than 0 or 1 falls to the default branch.
     */
    public final int type;

    public ComponentFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object create(DependencyContainer container) {
        VersionRegistry instance;
        switch (this.type) {
            case 0:
                return AbtRegistrar.WxSraNmVWb3V88HqB(container);
            case 1:
                // Type 1 and the default branch cast the container to ComponentRegistry, so a
                // container of another kind throws ClassCastException there.
                ComponentRegistry components = (ComponentRegistry) container;
                return new AppController(components.get(Context.class), components.get(AppIdentity.class).getId(), components.setOf(ComponentListener.class), components.getProvider(PlatformService.class));
            default:
                Set versions = ((ComponentRegistry) container).setOf(VersionEntry.class);
                VersionRegistry versionRegistry = VersionRegistry.instance;
                // Lazily creates the shared VersionRegistry, checking again under the class lock
                // before creating it, and reuses it on later calls.
                if (versionRegistry == null) {
                    synchronized (VersionRegistry.class) {
                        instance = VersionRegistry.instance;
                        if (instance == null) {
                            instance = new VersionRegistry();
                            VersionRegistry.instance = instance;
                        }
                    }
                    versionRegistry = instance;
                }
                return new VersionPublisher(versions, versionRegistry);
        }
    }
}
