/*
 * Builds a new object on every get call from four injected providers, with the type code choosing
 * which class to construct and how each provider's result is cast.
 */
package app.di;

import android.content.Context;

public final class ProviderFactory2
    implements InstanceProvider
{
    public final int type;
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final InstanceProvider third;
    public final InstanceProvider fourth;

    public ProviderFactory2(
            InstanceProvider ctxProvider,
            InstanceProvider expiryHandlerProvider,
            InstanceProvider uuidProvider,
            InstanceProvider assetPackProvider,
            int providerType
    )
    {
        this.type = providerType;
        this.first = ctxProvider;
        this.second = expiryHandlerProvider;
        this.third = uuidProvider;
        this.fourth = assetPackProvider;
    }


    @Override
    public final Object get()
    {
        // Type 0 builds an AssetPackService from the first provider's context and the others'
        // values; every other type builds a SettingsComponent.
        switch ( type ) {
            case 0: {
                // Here the first provider must be a ContextProvider, or the cast throws
                // ClassCastException before any other provider is asked.
                Context context = ( ( ContextProvider ) first ).provideContext();
                Object val1 = second.get();
                Object val2 = third.get();
                Object val3 = fourth.get();
                return new AssetPackService(
                        context,
                        (SharedComponent) val1,
                        (AssetPackManager) val2,
                        (PackLocator) val3
                );
            }
            default: {
                // In this branch the first provider fills the SettingsSource slot and the fourth
                // the SettingsCache; all four are called in order, first to fourth.
                Object val1 = first.get();
                Object val2 = second.get();
                Object val3 = third.get();
                SettingsCache settings = ( SettingsCache ) fourth.get();
                return new SettingsComponent(
                        (SettingsSource) val1,
                        (SharedComponent) val2,
                        (SettingsStore) val3,
                        settings
                );
            }
        }
    }
}
