/*
 * Converts an Intent to its URI string form and rejects any result containing a newline; one
 * shared instance serves as a Kotlin one-argument function.
 */
package app.di;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Intent;

import dralalio.launcher.util.EntityException;

public final class IntentUriCheck extends Lambda implements Function1 {
    public static final IntentUriCheck INSTANCE;

    public IntentUriCheck() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final var toUri = ((Intent) o).toUri(0);
        // A newline in the URI would act as a separator, so such intents fail with EntityException
        // instead of being returned.
        if (StringsKt.contains(toUri, "\n", false)) {
            throw new EntityException("Intent contains separator");
        }
        return toUri;
    }

    static {
        INSTANCE = new IntentUriCheck();
    }

}
