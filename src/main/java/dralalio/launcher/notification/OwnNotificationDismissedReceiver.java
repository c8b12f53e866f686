package dralalio.launcher.notification;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import app.di.ChangelogVersion;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.internal.Reflection;

import dralalio.launcher.core.LauncherApplication;

/**
 * Receives the broadcast sent when the changelog notification is dismissed, and records the
 * changelog of version 710 as seen.
 */
public final class OwnNotificationDismissedReceiver extends BroadcastReceiver implements KoinComponent {
    public static final Companion Companion = new Companion(null);

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Does nothing for a null context, a null intent or any other action, so stray broadcasts
        // never reach the dependency lookup.
        if (context == null || !Intrinsics.areEqual(intent != null ? intent.getAction() : null, "changelog_notification_dismissed")) {
            return;
        }

        // Runs before the lookup so the application is initialised when the receiver starts in a
        // fresh process.
        LauncherApplication.Companion.getSharedInstance(context);
        // Resolves from the component's own scope if it has one, otherwise from the root scope
        ((ChangelogVersion) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.createKotlinClass(ChangelogVersion.class), null, null)).cancel(710);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
