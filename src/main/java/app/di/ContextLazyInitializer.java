/*
 * A zero-argument function whose invoke wraps the stored Context in a NotificationManagerCompat;
 * NotificationManagerProvider passes it to LazyKt.lazy as the initializer.
 */
package app.di;

import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

public final class ContextLazyInitializer extends Lambda implements Function0 {
    public final Context context;

    public ContextLazyInitializer(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        return NotificationManagerCompat.from(this.context);
    }
}
