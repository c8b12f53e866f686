package app.di;

import android.content.Context;

public final class ContextLazyInitializer extends LambdaBase implements ZeroArgFunction {
    public final Context context;

    public ContextLazyInitializer(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object create() {
        // Each call builds a fresh wrapper; any reuse is up to the holder.
        return new NotificationManagerWrapper(this.context);
    }
}
