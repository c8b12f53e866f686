/*
 * Supplies a zero-argument function that returns a new AtomicBoolean, initially false, on every
 * call; the single shared INSTANCE is used as a lazy initialiser.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PopupCache$AtomicBooleanFactory extends Lambda implements Function0 {
    public static final PopupCache$AtomicBooleanFactory INSTANCE = new PopupCache$AtomicBooleanFactory();

    public PopupCache$AtomicBooleanFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AtomicBoolean();
    }
}
