/*
 * Supplies a new Settings2 on every get() call, fetching the executor, clock source, service
 * factory and task API from four providers at that moment. Nothing is fetched at construction, so
 * each dependency's own provider decides whether the instances are shared or fresh.
 */
package app.di;

import java.util.concurrent.Executor;

public final class ExecutorWorkerFactory implements Provider2 {
    public final Provider2<ClockSource> clockProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<ServiceFactory> serviceProvider;
    public final Provider2<TaskApi> storeProvider;

    public ExecutorWorkerFactory(Provider2<Executor> provider2, Provider2<ClockSource> provider22,
            Provider2<ServiceFactory> provider23, Provider2<TaskApi> provider24) {
        this.executorProvider = provider2;
        this.clockProvider = provider22;
        this.serviceProvider = provider23;
        this.storeProvider = provider24;
    }

    @Override
    public Object get() {
        Executor executor = this.executorProvider.get();
        ClockSource clockSource = this.clockProvider.get();
        ServiceFactory serviceFactory = this.serviceProvider.get();
        TaskApi taskApi = this.storeProvider.get();
        // The arguments are passed in the order executor, clock, service factory, task API.
        return new Settings2(executor, clockSource, serviceFactory, taskApi);
    }
}
