/*
 * Assembles a DependencyBundle from five other providers. Each get call asks every wrapped
 * provider for a value, in constructor order, and passes the results to the bundle's constructor.
 * Nothing is cached here, so whether parts are shared depends on the wrapped providers.
 */
package app.di;

public final class CompositeProvider implements Provider2 {
    public final Provider2<Dependency> firstProvider;
    public final Provider2<Dependency> secondProvider;
    public final Provider2<Resolver> thirdProvider;
    public final Provider2<StreamSource> fourthProvider;
    public final Provider2<Settings2> fifthProvider;

    public CompositeProvider(Provider2<Dependency> firstProvider, Provider2<Dependency> secondProvider, Provider2<Resolver> thirdProvider, Provider2<StreamSource> fourthProvider, Provider2<Settings2> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override public Object get() {
        Dependency first = firstProvider.get();
        Dependency second = secondProvider.get();
        Resolver resolver = thirdProvider.get();
        StreamSource streamSource = fourthProvider.get();
        Settings2 settings = fifthProvider.get();
        // The first and second values are both Dependency, so swapping them would still compile.
        return new DependencyBundle(first, second, resolver, streamSource, settings);
    }
}
