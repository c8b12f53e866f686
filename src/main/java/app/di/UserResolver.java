package app.di;

import android.os.UserHandle;

import java.util.List;

/**
 * Turns a stored user serial number back into the device's user.
 */
public interface UserResolver {
    UserHandle resolveUser(long serial);

    /** The device's user profiles (ProfileSyncer stores the shortcuts of each). */
    List<UserHandle> getUserProfiles();
}
