package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static dralalio.launcher.settings.SettingsActivityTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings › Look & feel › Font: a built-in font picked there is stored and the recreated home screen
 * draws with it; Niagara Pro, a Pro font, is not applied for a user without Pro (its dialog offers Pro;
 * with Pro its Apply uses it), nor is a font file
 * picked through "Add custom font" (GET_CONTENT) imported; with Pro, it is imported and used by home
 * (its tile picked again switches hybrid mode),
 * and an imported font not in use is removed by a long press on its row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontSettingsTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aBuiltInFontPickedInTheSettingsIsUsedByHome() throws Exception {
        HomeActivity home = startedHome();
        Koin koin = GlobalContext.INSTANCE.get();
        CoinFlipSettings fonts = koin.get(JvmClassMappingKt.getKotlinClass(CoinFlipSettings.class), null, null);
        SharedPreferences preferences = koin.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        // The scrollbar's letters are drawn in the font set's face.
        assertSame(fonts.getFontSet().resolveTypeface(true, false), home.sectionController.labelPaint.getTypeface());
        assertNotSame(Typeface.DEFAULT, home.sectionController.labelPaint.getTypeface());

        Activity settings = openFontSheet(home);
        tap(settings, settings.getString(R.string.font_name_system));
        assertEquals(0, preferences.getInt("dralalio.launcher.key.FONT_TYPE", 2));
        assertSame(Typeface.DEFAULT, fonts.getFontSet().resolveTypeface(true, false));

        // Home recreates itself with the new font.
        Intent restarted = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restarted.getComponent().getClassName());
        assertTrue(home.isFinishing());
        HomeActivity newHome = Robolectric.buildActivity(HomeActivity.class, restarted).setup().get();
        assertSame(Typeface.DEFAULT, newHome.sectionController.labelPaint.getTypeface());
        assertSame(Typeface.DEFAULT, ((TextView) newHome.findViewById(R.id.toolbar_text)).getTypeface());
    }

    @Test
    public void niagaraProIsAppliedOnlyWithPro() throws Exception {
        HomeActivity home = startedHome();
        Koin koin = GlobalContext.INSTANCE.get();
        TypefaceSet before = koin.<CoinFlipSettings>get(JvmClassMappingKt.getKotlinClass(CoinFlipSettings.class), null, null).getFontSet();
        Activity settings = openFontSheet(home);
        tap(settings, settings.getString(R.string.font_family_niagara_pro));
        SharedPreferences preferences = koin.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        assertEquals(2, preferences.getInt("dralalio.launcher.key.FONT_TYPE", 2));
        assertSame(before, koin.<CoinFlipSettings>get(JvmClassMappingKt.getKotlinClass(CoinFlipSettings.class), null, null).getFontSet());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // Its dialog (FontDialogBuilder) offers Pro instead of applying it.
        assertTrue(InstalledApps.labels(settings).toString(), InstalledApps.labels(settings).get(InstalledApps.labels(settings).size() - 1)
                .startsWith(settings.getString(R.string.purchase_pro_unlock_feature)));
        InstalledApps.tap(settings, settings.getString(R.string.button_cancel));

        // With Pro, its Apply uses it.
        ProStatusTest.storeAsBillingDoes();
        tap(settings, settings.getString(R.string.pref_font));
        tap(settings, settings.getString(R.string.font_family_niagara_pro));
        InstalledApps.tap(settings, settings.getString(R.string.font_apply));
        assertEquals(3, preferences.getInt("dralalio.launcher.key.FONT_TYPE", 2));
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFontFilePickedWithoutProIsNotImported() throws Exception {
        HomeActivity home = startedHome();
        Activity settings = openFontSheet(home);
        tap(settings, settings.getString(R.string.font_add_custom_font));
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertTrue(picker.intent.hasCategory(Intent.CATEGORY_OPENABLE));

        // The user picks a font file; custom fonts are Pro (no one is Pro here), so it is refused.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.files/Serif.ttf")));
        assertEquals(settings.getString(R.string.error_font_invalid), ShadowToast.getTextOfLatestToast());
        SharedPreferences preferences = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        assertEquals(2, preferences.getInt("dralalio.launcher.key.FONT_TYPE", 2));
        assertFalse(new File(settings.getFilesDir(), "fonts").exists());
    }

    @Test
    public void aFontFilePickedWithProIsImportedAndUsedByHome() throws Exception {
        HomeActivity home = startedHome();
        ProStatusTest.storeAsBillingDoes();
        Activity settings = openFontSheet(home);
        File font = importFont(settings);
        SharedPreferences preferences = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        assertEquals(1, preferences.getInt("dralalio.launcher.key.FONT_TYPE", 2));
        assertEquals("Serif_Book.ttf", preferences.getString("dralalio.launcher.key.CUSTOM_FONT_FILE_NAME", null));
        assertEquals(font.length(), new File(settings.getFilesDir(), "fonts/Serif_Book.ttf").length());
        // Home recreates itself and draws with the imported face.
        Intent restarted = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restarted.getComponent().getClassName());
        HomeActivity newHome = Robolectric.buildActivity(HomeActivity.class, restarted).setup().get();
        Typeface imported = GlobalContext.INSTANCE.get().<CoinFlipSettings>get(JvmClassMappingKt.getKotlinClass(CoinFlipSettings.class), null, null).getFontSet().resolveTypeface(true, false);
        assertNotSame(home.sectionController.labelPaint.getTypeface(), imported);
        assertSame(imported, newHome.sectionController.labelPaint.getTypeface());

        // Its tile picked again asks about hybrid mode (on), which Disable turns off.
        tap(settings, settings.getString(R.string.pref_font));
        InstalledApps.tapLast(settings, "Serif Book");
        InstalledApps.tap(settings, settings.getString(R.string.button_disable));
        assertFalse(preferences.getBoolean("dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE", true));
    }

    @Test
    public void anImportedFontNotInUseIsRemovedFromTheSheetByALongPress() throws Exception {
        HomeActivity home = startedHome();
        ProStatusTest.storeAsBillingDoes();
        Activity settings = openFontSheet(home);
        importFont(settings);
        // The font in use offers no removal: the user goes back to the default font first.
        tap(settings, settings.getString(R.string.pref_font));
        tap(settings, settings.getString(R.string.font_name_default_v2));
        SharedPreferences preferences = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        assertEquals(2, preferences.getInt("dralalio.launcher.key.FONT_TYPE", 2));

        tap(settings, settings.getString(R.string.pref_font));
        assertNotNull(InstalledApps.find(settings, settings.getString(R.string.font_remove_hint)));
        View row = InstalledApps.find(settings, "Serif Book");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.performLongClick());
        InstalledApps.settle();
        assertFalse(new File(settings.getFilesDir(), "fonts/Serif_Book.ttf").exists());
        // The sheet stays open without the removed font's row.
        assertTrue(InstalledApps.labels(settings).contains(settings.getString(R.string.font_name_system)));
        assertFalse(InstalledApps.labels(settings).contains("Serif Book"));
        assertEquals(2, preferences.getInt("dralalio.launcher.key.FONT_TYPE", 2));
    }

    /** "Add custom font", and the user picks a TrueType file (Serif_Book.ttf) as a document. */
    private static File importFont(Activity settings) throws Exception {
        tap(settings, settings.getString(R.string.font_add_custom_font));
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();

        // The picked document: its name and size, and its bytes (a TrueType font).
        Uri picked = Uri.parse("content://com.example.files/document/7");
        RoboCursor document = new RoboCursor();
        document.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE));
        File font = new File("src/main/res/font/work_sans.ttf");
        document.setResults(new Object[][] {{"Serif_Book.ttf", font.length()}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, document);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(font));
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        InstalledApps.settle();
        return font;
    }

    /** Home pressed on a fresh install, its first start finished as the user does. */
    private static HomeActivity startedHome() throws Exception {
        return (HomeActivity) InstalledApps.pressHome();
    }

    /** Long press on the search button, then Look & feel › Font. */
    private static Activity openFontSheet(HomeActivity home) throws Exception {
        Activity settings = InstalledApps.openSettings(home).get();
        tap(settings, settings.getString(R.string.pref_category_look));
        tap(settings, settings.getString(R.string.pref_font));
        return settings;
    }
}
