package app.di;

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
        if (StringChecks.contains(toUri, "\n", false, 2)) {
            throw new EntityException("Intent contains separator", null, 2);
        }
        return toUri;
    }

    static {
        INSTANCE = new IntentUriCheck();
    }

}
