/*
 * Immutable value pairing a notification with its id and foreground service type; equals, hashCode
 * and toString all use the three fields.
 */
package app.di;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mNotificationId;
    public final Notification mNotification;
    public final int mForegroundServiceType;

    public ForegroundInfo(
            int notificationId,
            Notification notification,
            int foregroundServiceType
    ) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( o == null ) {
            return false;
        }
        // Requires exactly this class, not merely an instance of it.
        if ( ForegroundInfo.class != o.getClass() ) {
            return false;
        }
        ForegroundInfo other = ( ForegroundInfo ) o;
        if ( mNotificationId != other.mNotificationId ) {
            return false;
        }
        if ( mForegroundServiceType != other.mForegroundServiceType ) {
            return false;
        }
        // The notification must be non-null here and in hashCode, since its own methods are called
        // directly.
        return mNotification.equals( other.mNotification );
    }

    @Override
    public int hashCode() {
        // For id 1 and type 2 the running value is 31 times 1 plus 2, or 33, and the result is 33
        // times 31 plus the notification's hash, or 1023 plus that hash.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{" +
                "mNotificationId=" + mNotificationId +
                ", mForegroundServiceType=" + mForegroundServiceType +
                ", mNotification=" + mNotification +
                '}';
    }
}
