package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static dralalio.launcher.settings.SettingsActivityTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings › Look & feel: the text colour on the wallpaper, the black dark theme and the background
 * colour mode picked there recolour home (the home screen is recreated in the new theme; the dark
 * background turns AppCompat's night mode on).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperThemeTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void colourModesPickedInLookAndFeelRecolourHome() throws Exception {
        InstalledApps.pressHome();
        ActivityController<HomeActivity> shownHome = ReflectionHelpers.getStaticField(InstalledApps.class, "shown");
        HomeActivity home = shownHome.get();
        assertEquals(0xFFFFFFFF, ((TextView) home.findViewById(R.id.clock)).getCurrentTextColor());
        ActivityController<SettingsActivity> shownSettings = openLook(home);
        Activity settings = shownSettings.get();

        // Dark text on the wallpaper: home comes back with its texts dark.
        tap(settings, settings.getString(R.string.pref_on_wallpaper_color_mode));
        InstalledApps.tap(settings, settings.getString(R.string.text_color_dark));
        shownHome = restarted(shownHome);
        home = shownHome.get();
        assertEquals(0xDE000000, ((TextView) home.findViewById(R.id.clock)).getCurrentTextColor());

        // Black as the dark theme: stored, and home and the settings are recreated in its black variant.
        tap(settings, settings.getString(R.string.pref_background_color_mode));
        InstalledApps.tap(settings, settings.getString(R.string.pref_use_black_as_dark_theme));
        SharedPreferences preferences = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        assertTrue(preferences.getBoolean("dralalio.launcher.key.USE_BLACK_AS_DARK_THEME", false));
        shownHome = restarted(shownHome);
        home = shownHome.get();
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou_Black, (int) ReflectionHelpers.callInstanceMethod(home, "getThemeResId"));
        settings = shownSettings.get();
        assertEquals(R.style.SettingsTheme_MaterialYou_Black, (int) ReflectionHelpers.callInstanceMethod(settings, "getThemeResId"));

        // A dark background: night mode, in which home is recreated.
        tap(settings, settings.getString(R.string.pref_category_look));
        tap(settings, settings.getString(R.string.pref_background_color_mode));
        // The sheet's own "Dark" (the text colour row under the sheet reads "Dark" too).
        View dark = null;
        for (TextView text : InstalledApps.texts(settings.getWindow().getDecorView())) {
            dark = text.getText().toString().equals(settings.getString(R.string.background_color_dark)) ? text : dark;
        }
        while (!dark.isClickable()) {
            dark = (View) dark.getParent();
        }
        dark.performClick();
        // AppCompat recreates its activities in the night theme next; Robolectric's recreation of
        // the stopped home recreates it without end, so the test stops once the mode is applied.
        for (int i = 0; i < 100 && preferences.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0) != 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(2, preferences.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0));
        assertTrue(preferences.getBoolean("dralalio.launcher.key.USE_BLACK_AS_DARK_THEME", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** Long press on the search button, then Look & feel. */
    private static ActivityController<SettingsActivity> openLook(HomeActivity home) throws Exception {
        ActivityController<SettingsActivity> settings = InstalledApps.openSettings(home);
        tap(settings.get(), settings.get().getString(R.string.pref_category_look));
        return settings;
    }

    /**
     * Home finished itself and asked to be started again: the system destroys the finished one and
     * starts the new one, behind the settings.
     */
    private static ActivityController<HomeActivity> restarted(ActivityController<HomeActivity> home) {
        Intent restarted = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restarted.getComponent().getClassName());
        assertTrue(home.get().isFinishing());
        home.destroy();
        return Robolectric.buildActivity(HomeActivity.class, restarted).setup().pause().stop();
    }
}
