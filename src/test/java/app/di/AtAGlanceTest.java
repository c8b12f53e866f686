package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home list's at-a-glance header (AgendaCardItem on AtAGlanceTile) shows the clock and the date
 * as DateTimeDisplay formats them; the wall clock here is the real one, so the expected texts are
 * taken from readings before and after the screen's update.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AtAGlanceTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void homeShowsTheTimeAndDateAZoneChangeMovesThemATapOpensTheAlarms() throws Exception {
        long before = System.currentTimeMillis();
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        assertShows(home, TimeZone.getDefault(), before, System.currentTimeMillis());

        // The system's clock broadcasts reach the header (DateTimeDisplay -> HomeScreen.onTimeChanged).
        TimeZone kathmandu = TimeZone.getTimeZone("Asia/Kathmandu"); // UTC+5:45: hour and minutes change
        before = System.currentTimeMillis();
        home.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", kathmandu.getID()));
        ShadowLooper.idleMainLooper();
        assertShows(home, kathmandu, before, System.currentTimeMillis());

        home.findViewById(R.id.clock).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started.getAction());
    }

    @Test
    public void showClockOffHidesTheClockAndKeepsTheDate() throws Exception {
        Activity home = InstalledApps.pressHome();
        SharedPreferences prefs = GlobalContext.INSTANCE.get().get(
                JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        prefs.edit().putBoolean("dralalio.launcher.key.SHOW_CLOCK", false).apply();
        InstalledApps.settle();
        List<TextView> shown = InstalledApps.texts(home.getWindow().getDecorView());
        assertTrue(!shown.contains(home.findViewById(R.id.clock)) && shown.contains(home.findViewById(R.id.date)));
    }

    /** The shown clock and date are those of [from] or of [to] (a minute may turn in between), in [zone]. */
    private static void assertShows(Activity home, TimeZone zone, long from, long to) {
        TextView clock = home.findViewById(R.id.clock);
        TextView date = home.findViewById(R.id.date);
        assertTrue(InstalledApps.texts(home.getWindow().getDecorView()).containsAll(List.of(clock, date)));
        // DateTimeDisplay.updateFormats: the locale's h:mm (or HH:mm) without AM/PM, and its "EEE, MMMd".
        Locale locale = Locale.getDefault();
        String time = DateFormat.getBestDateTimePattern(locale, DateFormat.is24HourFormat(home) ? "HH:mm" : "h:mm")
                .replace("a", "").replace(" ", "");
        String day = DateFormat.getBestDateTimePattern(locale, "EEE, MMMd");
        List<String> times = List.of(format(time, zone, from), format(time, zone, to));
        List<String> dates = List.of(format(day, zone, from), format(day, zone, to));
        assertTrue(times + " " + clock.getText(), times.contains(clock.getText().toString()));
        assertTrue(dates + " " + date.getText(), dates.contains(date.getText().toString()));
    }

    private static String format(String pattern, TimeZone zone, long millis) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(millis);
        return DateFormat.format(pattern, calendar).toString();
    }
}
