package app.di;

/**
 * A stretch of the next 30 minutes of minutely data with one wet/dry state (ForecastTimeline's
 * segments): start and end (epoch millis) and the highest precipitation seen in it. Dry stretches
 * are built with 0 precipitation and wet ones with their maximum (above the 0.1 wet threshold), so
 * the state follows from it.
 */
public final class TimeSegment {
    public final long startTime;
    public final long endTime;
    public final float precipitation;
    public final Boolean wet;

    public TimeSegment(long startTime, long endTime, float precipitation) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.precipitation = precipitation;
        this.wet = precipitation > 0.0f;
    }
}
