/*
 * Shared provider whose single method builds its result from ServiceRegistry.flagCache.
 */
package app.di;

import app.di.DfAw5VCvnKqUsQnL;

public final class SingletonProvider2 implements DfAw5VCvnKqUsQnL {

    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();

    @Override
    public final Object WxSraNmVWb3V88HqB() {
        // Every call runs create().build() again on the cached source.
        return ServiceRegistry.flagCache.create().build();
    }
}
