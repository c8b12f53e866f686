/*
 * Carries one LocationAvailability value and delivers it to a listener through `onAvailability`.
 */
package app.di;

import com.google.android.gms.location.LocationAvailability;

public final class AvailabilityEvent implements Dispatcher.Listener {

    public final LocationAvailability availability;

    public AvailabilityEvent(LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void notifyListener(Object o) {
        ((AvailabilityListener) o).onAvailability(this.availability);
    }

    /**
     * No action is needed when delivery is skipped.
     */
    @Override
    public final void onSkipped() {
    }
}
