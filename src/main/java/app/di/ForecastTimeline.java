/*
 * Merges a forecast's current observation with its hourly points into one time-sorted list, then
 * answers questions about a moment in time from it. findSurroundingPoints brackets a moment
 * between two neighboring points, and interpolateAt blends those two into one synthetic point.
 * buildSegments cuts the next half hour into wet and dry stretches from minutely data and labels
 * each with an icon, temperature and precipitation chance taken from the interpolated hourly
 * point. getCurrent takes the first stretch and estimates how long its displayed values stay
 * valid. The preferActualTemperature flag picks which temperature buildSegments and getCurrent
 * report.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.ranges.LongRange;
import android.util.Pair;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.CurrentWeatherDataPoint;
import dralalio.launcher.backend.model.common.DailyWeatherDataPoint;
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;
import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint;
import dralalio.launcher.backend.model.common.WeatherCondition;
import dralalio.launcher.backend.model.common.WeatherForecast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class ForecastTimeline {
    public static final ForecastTimelineCompanion Companion = new ForecastTimelineCompanion(null);
    public final WeatherForecast forecast;
    public final long referenceTime;
    /**
     * Chooses between a point's temperature field and getFahrenheitTemperature() wherever a
     * segment temperature is taken; it is not final, so it can change between calls.
     */
    public boolean preferActualTemperature;
    /**
     * Holds the current observation turned into an hourly point plus every hourly point, so after
     * construction it has at least one element.
     */
    public final ArrayList<HourlyWeatherDataPoint> points;

    public ForecastTimeline(WeatherForecast weatherForecast, long j, boolean z) {
        this.forecast = weatherForecast;
        this.referenceTime = j;
        this.preferActualTemperature = z;
        ArrayList arrayList = new ArrayList(1 + weatherForecast.hourly.size());
        HourlyWeatherDataPoint firstOrNull = CollectionsKt.firstOrNull(weatherForecast.hourly);
        // The current observation has no precipitation chance of its own, so it borrows the first
        // hourly point's chance, or 0 when there are no hourly points.
        float f = firstOrNull != null ? firstOrNull.precipitationChance : 0.0f;
        CurrentWeatherDataPoint currentWeatherDataPoint = weatherForecast.current;
        // The constructor takes epoch seconds here, as interpolateAt also passes j / 1000, while
        // the time field is compared against millisecond offsets throughout this class.
        arrayList.add(new HourlyWeatherDataPoint(currentWeatherDataPoint.epochSeconds, currentWeatherDataPoint.temperature, currentWeatherDataPoint.precipitation, f, currentWeatherDataPoint.conditions));
        arrayList.addAll(weatherForecast.hourly);
        // findSurroundingPoints depends on this order to stop at the first later point; a
        // single-element list needs no sort.
        if (arrayList.size() > 1) {
            CollectionsKt.sortWith(arrayList, new HourlyTimeComparator());
        }
        this.points = arrayList;
    }

    /**
     * Returns the last point at or before j and the first point strictly after it, in one pass
     * over the sorted list. Both are null when j is more than 12 hours (43,200,000 ms) past the
     * current observation or more than one hour past the last point. If j precedes every point,
     * the first is null. If j is at or after the last point, the pair is (null, last). Example:
     * points at 0 and 3,600,000 with j = 1,800,000 give (point 0, point 3,600,000); j = 3,600,000
     * gives (null, point 3,600,000).
     */
    public final Pair<HourlyWeatherDataPoint, HourlyWeatherDataPoint> findSurroundingPoints(long j) {
        if (j > this.forecast.current.time + 43200000 || this.points.isEmpty() || j > CollectionsKt.last(this.points).time + 3600000) {
            return new Pair<>(null, null);
        }
        Iterator it = this.points.iterator();
        HourlyWeatherDataPoint hourlyWeatherDataPoint = null;
        while (it.hasNext()) {
            HourlyWeatherDataPoint hourlyWeatherDataPoint2 = (HourlyWeatherDataPoint) it.next();
            if (hourlyWeatherDataPoint2.time > j) {
                return new Pair<>(hourlyWeatherDataPoint, hourlyWeatherDataPoint2);
            }
            hourlyWeatherDataPoint = hourlyWeatherDataPoint2;
        }
        return new Pair<>(null, CollectionsKt.last(this.points));
    }

    /**
     * Asks buildSegments for the first segment only and returns null when there is none. The
     * snapshot's first value is when the shown temperature or icon is expected to change: the
     * earliest of the segment end, the next hourly point, the condition switch point and the
     * temperature rounding point. It is Long.MAX_VALUE when no later hourly point exists.
     */
    public final CurrentSnapshot getCurrent(long j) {
        long minOf;
        List buildSegments = buildSegments(j, true);
        if (buildSegments.isEmpty()) {
            return null;
        }
        ForecastSegment forecastSegment = (ForecastSegment) CollectionsKt.first(buildSegments);
        boolean z = false;
        // buildSegments starts its first segment at j. If that segment's hourly point has no
        // condition, the segment is skipped, a later segment comes first, and this check throws
        // IllegalArgumentException.
        if (forecastSegment.startTime == j) {
            if (forecastSegment.endTime > j) {
                z = true;
            }
        }
        if (!z) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Pair findSurroundingPoints = findSurroundingPoints(j);
        HourlyWeatherDataPoint hourlyWeatherDataPoint = (HourlyWeatherDataPoint) findSurroundingPoints.second;
        if (hourlyWeatherDataPoint == null) {
            minOf = Long.MAX_VALUE;
        } else {
            minOf = Math.min(forecastSegment.endTime, hourlyWeatherDataPoint.time);
            WeatherCondition condition = hourlyWeatherDataPoint.getCondition();
            // The segment's category holds an icon id from getIcon or a drawable, hence this
            // comparison. interpolateAt switches condition halfway between two points, so a
            // differing next icon appears at their midpoint. Example: points at 0 and 3,600,000
            // with j = 600,000 give 1,800,000, which is kept only because it is later than j.
            if (!(condition != null && forecastSegment.category == WeatherManager.Companion.getIcon(condition))) {
                HourlyWeatherDataPoint hourlyWeatherDataPoint2 = (HourlyWeatherDataPoint) findSurroundingPoints.first;
                if (hourlyWeatherDataPoint2 != null) {
                    long j2 = (hourlyWeatherDataPoint2.time + hourlyWeatherDataPoint.time) / 2;
                    if (j2 > j) {
                        minOf = Math.min(j2, minOf);
                    }
                }
            }
            float f = forecastSegment.temperature;
            // Uses the same temperature choice as buildSegments so both sides are on one scale.
            float f2 = this.preferActualTemperature ? hourlyWeatherDataPoint.temperature : hourlyWeatherDataPoint.getFahrenheitTemperature();
            if (MathKt.roundToInt(f) != MathKt.roundToInt(f2)) {
                // Estimate when the rounded temperature will change by linear interpolation.
                float round = MathKt.roundToInt(f) + (f > f2 ? -0.501f : 0.5f);
                float f3 = f2 - f;
                // Cannot be zero here, since the two rounded values differ.
                if (f3 == 0.0f) {
                    throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
                }
                long startTime = forecastSegment.startTime;
                minOf = Math.min((long) ((hourlyWeatherDataPoint.time - startTime) * ((round - f) / f3) + startTime), minOf);
            }
        }
        // The formatted temperature is the segment's value, not the next point's.
        return new CurrentSnapshot(minOf, WeatherManager.Companion.formatTemperature(forecastSegment.temperature), forecastSegment.category);
    }

    /**
     * Holds no state; the marker parameter is not used.
     */
    public static final class ForecastTimelineCompanion {
        public ForecastTimelineCompanion(DefaultConstructorMarker constructorMarker) {
        }
    }

    /**
     * Blends the two bracketing points by the elapsed fraction of their gap, for temperature,
     * precipitation and precipitation chance. The condition is taken whole: the earlier point's
     * below 0.5, else the later one's. With only one side, that point is returned as is; with
     * neither, null. Example: temperatures 10 at 0 and 14 at 3,600,000 with j = 900,000 give
     * fraction 0.25, temperature 11 and the earlier condition.
     */
    public final HourlyWeatherDataPoint interpolateAt(long j) {
        Pair findSurroundingPoints = findSurroundingPoints(j);
        HourlyWeatherDataPoint hourlyWeatherDataPoint = (HourlyWeatherDataPoint) findSurroundingPoints.first;
        HourlyWeatherDataPoint hourlyWeatherDataPoint2 = (HourlyWeatherDataPoint) findSurroundingPoints.second;
        Objects.requireNonNull(Companion);
        if (hourlyWeatherDataPoint == null) {
            return hourlyWeatherDataPoint2;
        }
        if (hourlyWeatherDataPoint2 == null) {
            return hourlyWeatherDataPoint;
        }
        long j2 = hourlyWeatherDataPoint.time;
        long j3 = hourlyWeatherDataPoint2.time;
        if (j2 == j3) {
            return hourlyWeatherDataPoint2;
        }
        if (!(j2 < j3)) {
            throw new IllegalArgumentException((j2 + " > " + j3).toString());
        }
        // findSurroundingPoints yields first.time <= j < second.time, so its results pass these
        // checks.
        if (!(j2 <= j && j <= j3)) {
            throw new IllegalArgumentException(("now (" + j + ") not in between " + j2 + " and " + j3).toString());
        }
        long j4 = j3 - j2;
        if (j4 == 0) {
            throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
        }
        float f = ((float) (j - j2)) / ((float) j4);
        // The first argument is epoch seconds, hence j / 1000.
        return new HourlyWeatherDataPoint(j / 1000, hourlyWeatherDataPoint.temperature + f * (hourlyWeatherDataPoint2.temperature - hourlyWeatherDataPoint.temperature), hourlyWeatherDataPoint.precipitation + f * (hourlyWeatherDataPoint2.precipitation - hourlyWeatherDataPoint.precipitation), hourlyWeatherDataPoint.precipitationChance + f * (hourlyWeatherDataPoint2.precipitationChance - hourlyWeatherDataPoint.precipitationChance), CollectionsKt.listOfNotNull(f < 0.5f ? hourlyWeatherDataPoint.getCondition() : hourlyWeatherDataPoint2.getCondition()));
    }

    /**
     * Splits the next 30 minutes into wet and dry segments from the minutely data,
     * falling back to a single segment from the hourly data when there is none.
     * If z is set, only the first segment is returned.
     */
    public final List<ForecastSegment> buildSegments(long j, boolean z) {
        // The window is 1,800,000 ms after j. Minutely points at or before j are ignored, and the
        // first point past the window ends the scan, which is valid because the list is sorted by
        // time.
        long windowEnd = j + 1800000;
        if (this.points.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        Collection sortedMinutely = CollectionsKt.sortedWith(this.forecast.minutely, new MinutelyTimeComparator());
        List timeSegments;
        if (!sortedMinutely.isEmpty()) {
            ArrayList segmentList = new ArrayList(3);
            Iterator it = sortedMinutely.iterator();
            // pendingChange marks when a change of state was first seen; while it is not past
            // segmentStart, no change is pending. wet is the open segment's state and stays null
            // until the first in-window point. maxPrecipitation is the peak seen since the last
            // wet segment closed.
            long pendingChange = j;
            long segmentStart = pendingChange;
            Boolean wet = null;
            float maxPrecipitation = 0.0f;
            while (true) {
                if (it.hasNext()) {
                    MinutelyWeatherDataPoint minutelyPoint = (MinutelyWeatherDataPoint) it.next();
                    long time = minutelyPoint.time;
                    if (time <= j) {
                        continue;
                    }
                    if (time <= windowEnd) {
                        float precipitation = minutelyPoint.precipitation;
                        boolean isWet;
                        if (precipitation > 0.1f) {
                            isWet = true;
                        } else {
                            isWet = false;
                        }
                        maxPrecipitation = RangesKt.coerceAtLeast(maxPrecipitation, precipitation);
                        if (wet == null) {
                            wet = isWet;
                        }
                        if (!Intrinsics.areEqual(wet, isWet)) {
                            // Example: with a dry segment from j, a wet point at j+120,000 sets
                            // pendingChange. Wet points at j+180,000 and j+240,000 keep waiting. A
                            // wet point at j+300,000 reaches three minutes, closes the dry segment
                            // [j, j+120,000) and opens a wet one at j+120,000.
                            if (pendingChange > segmentStart) {
                                // The change only counts once it has lasted at least 3 minutes.
                                if (time >= pendingChange + 180000) {
                                    // A closing wet segment (new state dry) carries the peak
                                    // precipitation; a closing dry one carries 0.
                                    TimeSegment timeSegment = new TimeSegment(segmentStart, pendingChange, !isWet ? maxPrecipitation : 0.0f);
                                    segmentList.add(timeSegment);
                                    // With z set, this leaves the whole loop before the window's
                                    // final segment is added, so only this first closed segment is
                                    // kept.
                                    if (z) {
                                        break;
                                    }
                                    if (!isWet) {
                                        // The peak resets only after a wet segment closes.
                                        maxPrecipitation = 0.0f;
                                    }
                                    wet = isWet;
                                    segmentStart = pendingChange;
                                }
                                continue;
                            }
                            // First point of a possible change; the three-minute wait is measured
                            // from here.
                            pendingChange = time;
                            continue;
                        }
                        // A point matching the current state cancels any pending change by moving
                        // pendingChange back to segmentStart.
                        if (pendingChange > segmentStart) {
                            pendingChange = segmentStart;
                        }
                        continue;
                    }
                }
                // Reached when the points run out or one falls past windowEnd. The open segment
                // runs to windowEnd and keeps its peak only if wet. If no point fell in the
                // window, wet is still null and one zero-precipitation segment covers the whole
                // window.
                if (!Intrinsics.areEqual(wet, Boolean.TRUE)) {
                    if (!(Intrinsics.areEqual(wet, Boolean.FALSE) || wet == null)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    maxPrecipitation = 0.0f;
                }
                segmentList.add(new TimeSegment(segmentStart, windowEnd, maxPrecipitation));
                break;
            }
            timeSegments = segmentList;
        } else {
            timeSegments = CollectionsKt.emptyList();
        }
        // Any non-empty minutely list yields at least the closing segment, so this hourly fallback
        // runs only without minutely data.
        if (timeSegments.isEmpty()) {
            HourlyWeatherDataPoint hourlyWeatherDataPoint = interpolateAt(j);
            if (hourlyWeatherDataPoint == null) {
                return CollectionsKt.emptyList();
            }
            WeatherCondition condition = hourlyWeatherDataPoint.getCondition();
            if (condition != null) {
                int category = WeatherManager.Companion.getIcon(condition);
                float temperature = this.preferActualTemperature ? hourlyWeatherDataPoint.temperature : hourlyWeatherDataPoint.getFahrenheitTemperature();
                // Spans the whole window with precipitation chance 0 and wet false.
                return Collections.singletonList(new ForecastSegment(category, temperature, 0.0f, false, j, windowEnd));
            }
            return CollectionsKt.emptyList();
        }
        ArrayList<ForecastSegment> segments = new ArrayList<>(z ? 1 : timeSegments.size());
        ForecastSegment previous = null;
        for (TimeSegment timeSegment : (List<TimeSegment>) timeSegments) {
            // Each segment takes its condition, temperature and chance from the hourly data
            // interpolated at its start; a segment lacking such a point or condition is dropped.
            HourlyWeatherDataPoint hourlyWeatherDataPoint = interpolateAt(timeSegment.startTime);
            ForecastSegment segment;
            WeatherCondition condition;
            if (hourlyWeatherDataPoint != null && (condition = hourlyWeatherDataPoint.getCondition()) != null) {
                WeatherManager.Companion companion = WeatherManager.Companion;
                boolean hourlyWet;
                // Category 1 counts as dry; it maps to the cloudy icon below.
                if (companion.getCategory(condition) != 1) {
                    hourlyWet = true;
                } else {
                    hourlyWet = false;
                }
                Boolean wet = timeSegment.wet;
                int icon;
                // Minutely wetness overrides the hourly icon only when the two disagree: a dry
                // override gives kind 1, and a wet one searches for a precipitation kind.
                if (wet != null && !Intrinsics.areEqual(hourlyWet, wet)) {
                    int kind;
                    if (!Intrinsics.areEqual(timeSegment.wet, Boolean.FALSE)) {
                        // Look for the kind of precipitation in the surrounding hours, then in the day.
                        LongRange range = new LongRange(timeSegment.startTime - 3600000, timeSegment.endTime + 14400000);
                        Iterator<HourlyWeatherDataPoint> hourlyIt = this.points.iterator();
                        while (true) {
                            if (!hourlyIt.hasNext()) {
                                Iterator<DailyWeatherDataPoint> dailyIt = this.forecast.daily.iterator();
                                Object found;
                                long offset;
                                do {
                                    if (!dailyIt.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = dailyIt.next();
                                    DailyWeatherDataPoint day = (DailyWeatherDataPoint) found;
                                    offset = timeSegment.startTime - day.time;
                                } while (!(0 <= offset && offset < 86400001));
                                DailyWeatherDataPoint day = (DailyWeatherDataPoint) found;
                                WeatherCondition dayCondition;
                                if (day != null) {
                                    dayCondition = day.getCondition();
                                } else {
                                    dayCondition = null;
                                }
                                if (dayCondition != null) {
                                    kind = WeatherManager.Companion.getCategory(dayCondition);
                                    if (kind != 1) {
                                        break;
                                    }
                                }
                                // With no precipitating hourly or daily condition, the
                                // interpolated temperature decides: above 2.4 gives kind 2, below
                                // about -0.2 gives kind 3, and anything else gives kind 4.
                                // Example: 1.0 gives kind 4.
                                float temperature = hourlyWeatherDataPoint.temperature;
                                if (temperature > 2.4f) {
                                    kind = 2;
                                    break;
                                }
                                if (temperature < -0.19999999f) {
                                    kind = 3;
                                    break;
                                }
                                kind = 4;
                                break;
                            }
                            HourlyWeatherDataPoint hourly = hourlyIt.next();
                            long first = range.getFirst();
                            long last = range.getLast();
                            long hourlyTime = hourly.time;
                            if (first <= hourlyTime && hourlyTime <= last) {
                                WeatherCondition hourlyCondition = hourly.getCondition();
                                if (hourlyCondition != null) {
                                    kind = WeatherManager.Companion.getCategory(hourlyCondition);
                                    if (kind != 1) {
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        kind = 1;
                    }
                    WeatherManager.Companion companion1 = WeatherManager.Companion;
                    float precipitation = timeSegment.precipitation;
                    Objects.requireNonNull(companion1);
                    // Kinds 1 to 5 map to cloudy, rain, snow, sleet and thunderstorm. Rain
                    // intensity follows the segment's peak precipitation: 5.0, for example, is
                    // above 2.5 and at most 7.6, so it is moderate.
                    switch (kind - 1) {
                        case 0:
                            icon = R.drawable.ic_weather_cloudy;
                            break;
                        case 1:
                            icon = precipitation <= 2.5f ? R.drawable.ic_weather_rain_light
                                    : precipitation <= 7.6f ? R.drawable.ic_weather_rain_moderate : R.drawable.ic_weather_rain_heavy;
                            break;
                        case 2:
                            icon = R.drawable.ic_weather_snow;
                            break;
                        case 3:
                            icon = R.drawable.ic_weather_sleet;
                            break;
                        case 4:
                            icon = R.drawable.ic_weather_thunderstorm;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    // When minutely data is absent or agrees with the hourly data, the hourly
                    // condition's own icon is used.
                    icon = companion.getIcon(condition);
                }
                float temperature = this.preferActualTemperature ? hourlyWeatherDataPoint.temperature : hourlyWeatherDataPoint.getFahrenheitTemperature();
                // The chance is raised to at least 0.5 for a wet segment and capped at 0.5 for a
                // dry one, so it agrees with the wetness. Example: an hourly chance of 0.2 becomes
                // 0.5 in a wet segment.
                float precipitationChance = wet == null ? hourlyWeatherDataPoint.precipitationChance
                        : wet.booleanValue()
                        ? RangesKt.coerceAtLeast(hourlyWeatherDataPoint.precipitationChance, 0.5f)
                        : RangesKt.coerceAtMost(hourlyWeatherDataPoint.precipitationChance, 0.5f);
                // The wet flag comes from minutely data when present, otherwise from the hourly
                // category.
                segment = new ForecastSegment(icon, temperature, precipitationChance,
                        wet != null ? wet.booleanValue() : hourlyWet,
                        timeSegment.startTime, timeSegment.endTime);
            } else {
                segment = null;
            }
            // A segment whose wet flag matches the last one kept is skipped, so kept segments
            // alternate wet and dry; the earlier segment's end time is not extended. With z set,
            // the first kept segment is returned at once.
            if (segment != null && !(previous != null && previous.wet == segment.wet)) {
                segments.add(segment);
                if (z) {
                    return segments;
                }
                previous = segment;
            }
        }
        return segments;
    }
}
