/*
 * Base for Throwable-to-Unit functions; subclasses supply accept and the inherited invoke.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableConsumer implements Function1<Throwable, Unit> {
    public abstract void accept(Throwable value);
}
