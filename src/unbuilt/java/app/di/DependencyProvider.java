package app.di;

/**
 * Supplies the value held by the service registry's flag cache.
 */
public final class DependencyProvider implements Supplier
{
	/**
	 * Single shared instance; the class holds no state.
	 */
	public static final DependencyProvider INSTANCE = new DependencyProvider();
	
	@Override
	public final Object provide()
	{
		// The value is unused; the read loads Bootstrap first.
		BootstrapState state = Bootstrap.state;
		// Gets the current flag cache value and returns its lock value.
		return ServiceRegistry.flagCache.get().getValueLock();
	}
}
