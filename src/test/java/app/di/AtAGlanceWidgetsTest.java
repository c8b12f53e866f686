package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;
import static dralalio.launcher.notification.NotificationListenerTest.bindListener;
import static dralalio.launcher.notification.NotificationListenerTest.rankingOf;
import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The at-a-glance header's widgets past the clock, for a Pro user (a purchase stored as billing
 * stores it): the weather from the weather server's stand-in, the battery level, the next calendar
 * event and the agenda, and the media session that plays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AtAGlanceWidgetsTest {
    private static final long HOUR = 3600_000L;

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    /**
     * Weather turned on as a user does, and the location chosen: the device's location (asked for
     * once the permission is answered; no fix here, so the error shows), then, from home's prompt,
     * a place typed and found by the geocoder (Berlin, 2 °C there, 3 and 4 °C in the next hours):
     * 36 °F on home, the hours in the dialog; metric chosen in the weather dialog's units row, 2° on home.
     */
    @Test
    @Config(shadows = Places.class)
    public void weatherShowsTheStandInsTemperatureOnHomeInTheChosenUnitsAndTheHoursInTheDialog() throws Exception {
        proHome();
        // The first start skips the start-up's config fetch (LauncherModule.checkBootState), so the
        // weather server's access token comes from Remote Config at the next start.
        InstalledApps.endProcess();
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        // The home widget sheet's weather row opens the weather dialog; its Enable shows the location
        // choice, which without the permission offers a fixed location: the device's, found once.
        home.findViewById(R.id.agenda_container).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(R.string.pref_weather));
        InstalledApps.tapLast(home, home.getString(R.string.button_enable));
        assertTrue(InstalledApps.labels(home).contains(home.getString(R.string.dialog_weather_location_title)));
        InstalledApps.tap(home, home.getString(R.string.weather_location_fixed));
        InstalledApps.tapLast(home, home.getString(R.string.button_okay));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        for (int i = 0; i < 4 && !InstalledApps.labels(home).contains(home.getString(R.string.error_unknown)); i++) {
            InstalledApps.settle();
        }
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(home.getString(R.string.error_unknown)));
        InstalledApps.settle();
        // Then the dialogs that led there close with it.
        assertFalse(InstalledApps.labels(home).contains(home.getString(R.string.weather_location_fixed_message)));
        // Home asks for the place (WeatherRepository's ENTER_LOCATION prompt); its OK opens the
        // weather dialog, whose "Keep enabled" brings the choice back: a fixed place, chosen manually.
        InstalledApps.tap(home, home.getString(R.string.button_okay));
        InstalledApps.tapLast(home, home.getString(R.string.button_keep_enabled));
        InstalledApps.tap(home, home.getString(R.string.weather_location_fixed));
        InstalledApps.tapLast(home, home.getString(R.string.weather_location_fixed_choose_manually));
        Address berlin = new Address(Locale.GERMANY);
        berlin.setLocality("Berlin");
        berlin.setAddressLine(0, "Berlin, Germany");
        berlin.setLatitude(52.5);
        berlin.setLongitude(13.4);
        Places.known.add(berlin);
        EditText place = home.findViewById(R.id.edit_text);
        place.setText("Atlantis");
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(home.getString(R.string.dialog_weather_location_no_results)));
        place.setText("Berlin");
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Berlin, Germany"));
        InstalledApps.tapLast(home, home.getString(R.string.button_okay));
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("36°"));

        List<String> dialog = openAgenda(home, false);
        assertTrue(dialog.toString(), dialog.containsAll(List.of("now", "37°")) && dialog.stream().anyMatch(text -> text.startsWith("39°")));

        // The weather dialog, weather on, has the units row (imperial here, the US locale's); metric
        // shows the stand-in's 2 °C on home as 2°.
        home.findViewById(R.id.agenda_container).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(R.string.pref_weather));
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(home.getString(R.string.weather_unit_imperial)));
        InstalledApps.tap(home, home.getString(R.string.pref_weather_units));
        InstalledApps.tapLast(home, home.getString(R.string.weather_unit_metric));
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("2°"));
        assertFalse(InstalledApps.labels(home).contains("36°"));
    }

    /**
     * Two calendars' events: home shows the next, the agenda both; a calendar left out in the
     * calendar sheet's filter shows nowhere. Kustom's widget app, installed, is told that an event shows (SEND_VAR).
     */
    @Test
    public void calendarShowsTheNextEventAndTheAgendaListsTheUnfilteredOnes() throws Exception {
        InstalledApps.install("org.kustom.widget", "KWGT");
        CalendarHost calendars = CalendarHost.register();
        long now = System.currentTimeMillis();
        calendars.addEvent(calendars.addCalendar("Work", "me@example.com"), "Standup", now + HOUR, now + 2 * HOUR);
        calendars.addEvent(calendars.addCalendar("Family", "me@example.com"), "Dinner", now + 3 * HOUR, now + 4 * HOUR);
        calendars.addEvent(calendars.addCalendar("Birthdays", "me@example.com"), "Party", now + HOUR / 2, now + 5 * HOUR);
        Activity home = proHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The home widget sheet's calendar tile (a long press on the header): events on, then Birthdays filtered out.
        for (int row : new int[] {R.string.pref_calendar_home_events, R.string.pref_calendar_filter}) {
            home.findViewById(R.id.agenda_container).performLongClick();
            InstalledApps.settle();
            InstalledApps.tap(home, home.getString(R.string.pref_home_widget_calendar));
            InstalledApps.tap(home, home.getString(row));
        }
        InstalledApps.tap(home, "Birthdays");
        InstalledApps.tap(home, home.getString(R.string.button_okay));
        List<String> shown = InstalledApps.labels(home);
        assertTrue(shown.toString(), shown.contains("Standup") && !shown.contains("Dinner") && !shown.contains("Party"));
        Intent kustom = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "org.kustom.action.SEND_VAR".equals(sent.getAction())).reduce((first, last) -> last).get();
        assertEquals("calendar-event", kustom.getStringExtra("org.kustom.action.VAR_NAME"));
        assertTrue(kustom.getBooleanExtra("org.kustom.action.VAR_VALUE", false));

        // The agenda link (niagara://agenda, DeepLinkHandler) opens the same dialog as a tap on the header.
        List<String> agenda = openAgenda(home, true);
        assertTrue(agenda.toString(), agenda.stream().anyMatch(text -> text.startsWith("Standup"))
                && agenda.stream().anyMatch(text -> text.startsWith("Dinner"))
                && agenda.stream().noneMatch(text -> text.startsWith("Party")));
    }

    /**
     * With Kustom's wallpaper app installed, a switch from home to the app list is told to it
     * (screen 0), and so is home's background colour (theme-color, read from the live activity).
     */
    @Test
    public void kustomIsToldTheScreenShown() throws Exception {
        InstalledApps.install("org.kustom.wallpaper", "KLWP");
        InstalledApps.install("com.example.clock", "Clock");
        Activity home = InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        assertEquals(0, kustomVar("screen").getIntExtra("org.kustom.action.VAR_VALUE", -1));
        TypedValue background = new TypedValue();
        home.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertEquals(String.format("#%06X", background.data & 0xFFFFFF), kustomVar("theme-color").getStringExtra("org.kustom.action.VAR_VALUE"));
    }

    /** The last SEND_VAR broadcast for Kustom's variable [name]. */
    private static Intent kustomVar(String name) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "org.kustom.action.SEND_VAR".equals(sent.getAction())
                        && name.equals(sent.getStringExtra("org.kustom.action.VAR_NAME"))).reduce((first, last) -> last).get();
    }

    @Test
    public void theBatteryLevelFollowsTheSystemsBroadcast() throws Exception {
        Activity home = proHome();
        prefs().edit().putBoolean("dralalio.launcher.key.SHOW_BATTERY", true).commit();
        for (int level : new int[] {42, 17}) {
            home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
            InstalledApps.settle();
            assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(level + "%"));
        }
        assertFalse(InstalledApps.labels(home).contains("42%"));
        // Without Pro the battery leaves home.
        InstalledApps.submitInSearch(home, "/ignoreallpurchases");
        InstalledApps.pressHomeAgain();
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("17%"));
    }

    /**
     * A music app's session plays and its media notification is posted: home shows its title, and
     * the play/pause button sends pause to the session (its controller's binder, as the system routes it).
     */
    @Test
    public void aPlayingSessionShowsItsTitleAndPlayPauseReachesIt() throws Exception {
        InstalledApps.install("com.example.music", "Music");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        NotificationListener listener = bindListener(home);
        MediaSession session = new MediaSession(home, "music");
        List<String> calls = new ArrayList<>();
        Class<?> binderType = Class.forName("android.media.session.ISessionController");
        Binder binder = new Binder();
        Object sessionBinder = Proxy.newProxyInstance(binderType.getClassLoader(), new Class<?>[] {binderType}, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> type = method.getReturnType();
            return method.getName().equals("asBinder") ? binder : type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
        });
        MediaController controller = new MediaController(home, ReflectionHelpers.callConstructor(MediaSession.Token.class,
                ClassParameter.from(int.class, 10001), ClassParameter.from(binderType, sessionBinder)));
        shadowOf(controller).setPackageName("com.example.music");
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Monday").build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f)
                .setActions(PlaybackState.ACTION_PLAY_PAUSE).build());
        shadowOf(home.getSystemService(MediaSessionManager.class)).addController(controller);
        Notification media = new Notification.Builder(home, "media").setSmallIcon(R.drawable.ic_sun_24dp).setContentTitle("Blue Monday")
                .setStyle(new Notification.MediaStyle().setMediaSession(session.getSessionToken())).build();
        StatusBarNotification sbn = new StatusBarNotification("com.example.music", "com.example.music", 1, null, 10001, 0, media,
                Process.myUserHandle(), null, System.currentTimeMillis());
        listener.onNotificationPosted(sbn, rankingOf(sbn));
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Blue Monday"));

        home.findViewById(R.id.action_play).performClick();
        InstalledApps.settle();
        assertTrue(calls.toString(), calls.contains("pause"));
    }

    /** Home for a Pro user, online. */
    private static Activity proHome() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        ProStatusTest.storeAsBillingDoes();
        return home;
    }

    /**
     * A tap on the header, or the agenda link, opens the agenda dialog; the first time it shows the
     * home events explanation, whose choice the user keeps as it is, and opens it again.
     */
    private static List<String> openAgenda(Activity home, boolean byLink) throws Exception {
        for (int i = 0; i < 2; i++) {
            if (byLink) {
                assertTrue(InstalledApps.openLink("niagara://agenda"));
            } else {
                home.findViewById(R.id.agenda_container).performClick();
            }
            InstalledApps.settle();
            List<String> shown = InstalledApps.labels(home);
            if (!shown.contains(home.getString(R.string.pref_calendar_home_events))) {
                break;
            }
            InstalledApps.tap(home, home.getString(shown.contains(home.getString(R.string.button_keep_enabled))
                    ? R.string.button_keep_enabled : R.string.button_keep_disabled));
        }
        return InstalledApps.labels(home);
    }

    private static SharedPreferences prefs() {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
    }

    /**
     * The system's geocoder for place names (Robolectric's shadow answers a name only through a
     * listener): the known places whose address names the typed text.
     */
    @Implements(Geocoder.class)
    public static class Places {
        static final List<Address> known = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return known.stream().filter(place -> place.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                    .limit(maxResults).collect(Collectors.toList());
        }

        @Resetter
        public static void reset() {
            known.clear();
        }
    }
}
