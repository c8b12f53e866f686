/*
 * Zero-argument function that, each time it is invoked, launches a DelayedRefresh coroutine in the
 * provider's scope and then returns the unit value.
 */
package app.di;

public final class LaunchAction
        extends LambdaBase
        implements ZeroArgFunction {
    public final SearchSuggestProvider provider;

    public LaunchAction( SearchSuggestProvider provider ) {
        super( 0 );
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        CoroutineBuilders.launch$default(
                provider.getScope(),
                null,
                0,
                new DelayedRefresh( provider, null ),
                3,
                null
        );
        return UnitObject.instance;
    }
}
