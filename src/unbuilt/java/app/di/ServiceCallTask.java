/*
 * Performs one query through a service owner's connector when call() runs: the connector is
 * prepared, then its queryable, and the stored route, method and argument go to query, whose
 * string result is returned.
 */
package app.di;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable<String> {

    public final ServiceOwner owner;
    public final String route;
    public final String method;
    public final String argument;

    public ServiceCallTask(
            ServiceOwner serviceOwner,
            String route,
            String method,
            String argument
    ) {

        this.owner = serviceOwner;
        this.route = route;
        this.method = method;
        this.argument = argument;
    }

    @Override
    public final String call() {
        // The connector is prepared before queryable is read, so the read sees whatever state
        // prepare sets up.
        this.owner.connector.prepare();
        AnalyticsContext providerInterface = this.owner.connector.queryable;
        // The queryable is prepared again through QueryableSupport before the query is made.
        QueryableSupport.prepare(providerInterface);
        return providerInterface.query(
                this.route,
                this.method,
                this.argument
        );
    }
}
