package di;

/** One start-up step and the milliseconds from process start until it was reached. */
public final class ElapsedTimeEvent implements Runnable {
    public final MetricsLogger logger;
    public final long elapsedMillis;
    public final String step;

    public ElapsedTimeEvent(MetricsLogger logger, long elapsedMillis, String step) {
        this.logger = logger;
        this.elapsedMillis = elapsedMillis;
        this.step = step;
    }

    @Override
    public void run() {
        logger.log(step, elapsedMillis);
    }
}
