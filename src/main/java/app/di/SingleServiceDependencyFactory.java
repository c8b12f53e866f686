/*
 * A Koin definition that returns a new, memberless SingleServiceDependency on each call, without
 * resolving anything from the scope or reading the parameters.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the SingleServiceDependency SingleDependencyFactory resolves. */
public final class SingleServiceDependencyFactory extends Lambda implements Function2 {
    /**
     * One shared instance serves as the definition function.
     */
    public static final SingleServiceDependencyFactory INSTANCE = new SingleServiceDependencyFactory();

    public SingleServiceDependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new SingleServiceDependency();
    }
}
