/*
 * Unbinds a held Android service connection, if there is one, and resets the holder's binding
 * state. onUnbound runs in every case.
 */
package app.di;

public final class ServiceUnbindTask extends SafeRunnable {

    public final ServiceHolder serviceHolder;

    public ServiceUnbindTask(ServiceHolder serviceHolder) {
        this.serviceHolder = serviceHolder;
    }

    @Override
    public final void execute() {
        if (this.serviceHolder.connection != null) {
            this.serviceHolder.logger.log("Unbind from service.");
            // serviceConnection is passed to unbindService before it is cleared, so this order
            // must stay.
            this.serviceHolder.context.unbindService(this.serviceHolder.serviceConnection);
            this.serviceHolder.bound = false;
            this.serviceHolder.connection = null;
            this.serviceHolder.serviceConnection = null;
        }
        // Runs even when no connection existed, so onUnbound must accept being called on an
        // unbound holder.
        this.serviceHolder.onUnbound();
    }
}
