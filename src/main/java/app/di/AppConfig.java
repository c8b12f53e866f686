package app.di;

import android.os.UserHandle;

import java.util.List;

/**
 * The device's users and profiles as the launcher sees them (built as UserProfileTracker): user
 * handles and their serial numbers, badged labels and the work profile's quiet mode.
 */
public interface AppConfig extends UserResolver {

    QuietModeSnapshot newSnapshot();

    /** Returns the serial number; -1 (unknown user) is refused. */
    long checkSerialNumber(long serialNumber);

    boolean isCurrentUser(UserHandle userHandle);

    UserHandle getMyUserHandle();

    long getMySerialNumber();

    long getSerialNumber(UserHandle userHandle);

    long getSerialNumberOrThrow(UserHandle userHandle);

    UserHandle getUserForSerialNumber(long serialNumber);

    @Override
    default UserHandle resolveUser(long serial) {
        return getUserForSerialNumber(serial);
    }

    String getBadgedLabel(String label, UserHandle userHandle);

    void setAllQuietModeEnabled(boolean enabled);

    List<UserHandle> getUserProfiles();

    /** The quiet-mode state of every profile at one moment. */
    interface QuietModeSnapshot {
        boolean isQuietModeEnabled(UserHandle userHandle);
    }
}
