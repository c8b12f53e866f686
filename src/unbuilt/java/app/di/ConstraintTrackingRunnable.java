package app.di;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class ConstraintTrackingRunnable implements Runnable
{
    // +++ ATTRIBUTES +++

    public final ConstraintTrackingWorker worker;
    public final QvF3nrDRw8qPTE2GA completer;

    public ConstraintTrackingRunnable(final ConstraintTrackingWorker _worker, final QvF3nrDRw8qPTE2GA _completer)
    {
        worker = _worker;
        completer = _completer;
    }

    // Under the worker's lock: stop if its flag is set, otherwise hand the future to the worker.
    @Override
    public void run() {
        // Holding the lock makes the flag check and the hand-off one step, so the flag cannot
        // change between them.
        synchronized (worker.NSAtE4VwPa1o9cRVUO) {
            if (worker.sPnee9az79a) {
                worker.dL5hZwdKhvaRxpkV80ZvL2hpFU4dU();
            }
            else {
                worker.C2gl6urrghJSz0oPDePu7B1QLK8B.txIAfnrieo6ukGbuLIzJBF(completer);
            }
        }
    }
}
