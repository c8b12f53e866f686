package app.di;

/**
 * calculate stores its results in the fields. sunrise and sunset are -1 when the sun does not
 * cross the horizon that day.
 */
public class SunriseSunsetCalculator {
    public long sunrise;
    public long sunset;

    /**
     * 0 while the sun is up, 1 otherwise.
     */
    public int dayState;

    public static SunriseSunsetCalculator instance;

    public void calculate(long timeInMillis, double latitude, double longitude) {
        // Days and fraction of a day since 2000-01-01 12:00 UTC
        float daysSince2000 = (float) (timeInMillis - 946728000000L) / 86400000;
        // Mean solar anomaly
        float solarAnomaly = (0.01720197F * daysSince2000) + 6.24006F;
        // True anomaly
        double trueAnomaly = solarAnomaly + 0.03341960161924362 * Math.sin(solarAnomaly)
                + 0.00034906598739326 * Math.sin(2 * solarAnomaly)
                + 5.236000106378924e-06 * Math.sin(3 * solarAnomaly);
        // Ecliptic longitude
        double eclipticLongitude = trueAnomaly + 1.796593063 + Math.PI;
        // Longitude as a fraction of a day, e.g. 90 gives -0.25.
        double arcLongitude = -longitude / 360;
        // Day fraction of the solar transit, corrected by the equation of time
        double solarTransitDayFraction = Math.round(daysSince2000 - 0.0009F - arcLongitude) + 0.0009F + arcLongitude
                + 0.0053 * Math.sin(solarAnomaly)
                - 0.0069 * Math.sin(2 * eclipticLongitude);
        // This is the sun's declination. 0.40928 rad is Earth's axial tilt, about 23.45 degrees.
        double siderealEquatorialRotationAngle = Math.asin(Math.sin(0.4092797040939331) * Math.sin(eclipticLongitude));
        // Degrees to radians.
        double latitudeRad = 0.01745329238474369 * latitude;
        // Sun 6 degrees below the horizon (civil twilight)
        double trueHorizonCorrectedAngle = Math.sin(-0.10471975803375244)
                - (Math.sin(siderealEquatorialRotationAngle) * Math.sin(latitudeRad));
        // Cosine of the hour angle. Outside [-1, 1] the sun stays on one side of the horizon all
        // day.
        double positionCorrectedAngle = trueHorizonCorrectedAngle
                / (Math.cos(siderealEquatorialRotationAngle) * Math.cos(latitudeRad));
        if (positionCorrectedAngle >= 1) {
            dayState = 1;
            // sun never rises
            sunset = -1;
            sunrise = sunset;
        } else {
            if (positionCorrectedAngle <= -1) {
                dayState = 0;
                // sun never sets
                sunset = -1;
                sunrise = sunset;
            } else {

                // Hour angle as a fraction of a day
                double hourAngleDayFraction = (float)(Math.acos(positionCorrectedAngle) / (2 * Math.PI));

                // sunrise holds transit minus the hour angle and sunset transit plus it, so sunrise
                // is the earlier time. The day test below relies on that order.
                sunrise = Math.round(
                        (solarTransitDayFraction - hourAngleDayFraction) * 86400000) + 946728000000L;
                sunset = Math.round(
                        (solarTransitDayFraction + hourAngleDayFraction) * 86400000) + 946728000000L;

                if (sunrise < timeInMillis && sunset > timeInMillis) {
                    dayState = 0;
                } else {
                    dayState = 1;
                }
            }
        }
    }
}
