package app.di;

import android.app.Person;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The user of a MessagingStyle notification (the sender of messages without one), read from its
 * extras: the "android.messagingUser" person, else the "android.selfDisplayName" name.
 */
public final class ExtrasLookup extends Lambda implements Function0 {
    public final Bundle extras;

    public ExtrasLookup(Bundle extras) {
        super(0);
        this.extras = extras;
    }

    @Override
    public Object invoke() {
        Parcelable user = Build.VERSION.SDK_INT >= 28 ? extras.getParcelable("android.messagingUser") : null;
        if (user instanceof Person) {
            return androidx.core.app.Person.fromAndroidPerson((Person) user);
        }
        CharSequence name = extras.getCharSequence("android.selfDisplayName");
        return name != null ? new androidx.core.app.Person.Builder().setName(name).build() : null;
    }
}
