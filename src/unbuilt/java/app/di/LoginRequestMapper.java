/*
 * Maps a LoginRequest to a Task that finishes once both the auth task and the provider's resolve
 * call, run on the given executor, have finished. A null input maps to an already completed task
 * with a null result.
 */
package app.di;

import java.util.Arrays;
import java.util.concurrent.Executor;

public class LoginRequestMapper implements Mapper {

    public final Executor executor;
    public final RequestConfig config;
    public final String key;

    public LoginRequestMapper(RequestConfig config, Executor executor, String key) {
        this.config = config;
        this.executor = executor;
        this.key = key;
    }

    @Override
    public Task apply(Object input) {
        return ((LoginRequest) input == null) ? Tasks.forResult(null) :
                Tasks.whenAll(
                        Arrays.asList(
                                TaskFactory.create(config.auth),
                                config.auth.provider.resolve(executor, config.useDefault ? key : null)
                        )
                );
    }

}
