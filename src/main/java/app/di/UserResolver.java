package app.di;

import android.os.UserHandle;

/**
 * Turns a stored user serial number back into the device's user.
 */
public interface UserResolver {
    UserHandle resolveUser(long serial);
}
