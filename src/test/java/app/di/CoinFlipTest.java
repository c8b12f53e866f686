package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;

import dralalio.launcher.R;
import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.settings.FeaturesSettingsTest;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The coin flip (J45): the search button's swipe with its swipe action set to the coin flip (quick
 * action 90) tosses a coin on the button for a Pro user once Remote Config's April Fools start has
 * passed (april_fools_start_date of the Remote Config stand-in's data); it lands on heads (the flip's
 * count) or tails (the launcher's logo), counts, and turns back to the button's icon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoinFlipTest {
    private static final String COUNT = "dralalio.launcher.key.COIN_FLIP_COUNT";

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aProUsersSwipeFlipsTheCoinWhichLandsOnHeadsOrTailsAndCounts() throws Exception {
        firstStart();
        ProStatusTest.storeAsBillingDoes();
        Activity home = nextStart();
        View fab = home.findViewById(R.id.large_fab);
        Drawable icon = ((HomeActivity) home).fabView.getDrawable();
        assertNotNull(icon);

        FabGestureTest.touch(home.getWindow().getDecorView(), fab, -400);
        Drawable face = icon;
        for (int i = 0; i < 300 && face == icon; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            face = ((HomeActivity) home).fabView.getDrawable();
        }
        // Heads: a coin with the count on it; tails: the logo.
        assertTrue(String.valueOf(face), face instanceof CoinDrawable && "1".equals(((CoinDrawable) face).symbol)
                || face instanceof TintableDrawable && face != icon);
        assertEquals(1, prefs().getInt(COUNT, 0));
        InstalledApps.settle();
        assertSame(icon, ((HomeActivity) home).fabView.getDrawable());
        assertEquals(0f, fab.getRotationX(), 0f);
        assertEquals(0f, fab.getTranslationY(), 0f);
    }

    /** No flip for a user who is no longer Pro once the April Fools start has passed: the swipe opens the search. */
    @Test
    public void noFlipForAFreeUser() throws Exception {
        firstStart();
        ProStatusTest.storeAsBillingDoes();
        Activity home = nextStart();
        // The purchase is dropped ("/ignoreallpurchases" typed into the search), and Home goes back home.
        InstalledApps.submitInSearch(home, "/ignoreallpurchases");
        InstalledApps.pressHomeAgain();
        InstalledApps.settle();
        FabGestureTest.touch(home.getWindow().getDecorView(), home.findViewById(R.id.large_fab), -400);
        InstalledApps.settle();
        assertEquals(HomeMode.SEARCH, ((HomeActivity) home).getLifecycleTracker().getScreenState());
        assertEquals(0, prefs().getInt(COUNT, 0));
    }

    /**
     * The search button's options: "Swipe up action" lists the actions (WidgetOptionsSection), with the
     * coin flip only once the April Fools start has passed (not on the first start, which fetches no Remote
     * Config); the last action picked (one at a time) is the swipe action once the list is left.
     */
    @Test
    public void theSwipeActionListOffersTheCoinFlipAfterTheStartAndKeepsThePick() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        Activity home = firstStart();
        ProStatusTest.storeAsBillingDoes();
        InstalledApps.openFabOptions(home);
        InstalledApps.tap(home, "Swipe up action");
        List<String> shown = InstalledApps.labels(home);
        assertTrue(shown.toString(), shown.contains("Search") && !shown.contains("Coin flip"));
        home.onBackPressed();
        InstalledApps.settle();

        InstalledApps.endProcess();
        home = InstalledApps.pressHome();
        InstalledApps.settle();
        InstalledApps.openFabOptions(home);
        InstalledApps.tap(home, "Swipe up action");
        InstalledApps.tap(home, "Search");
        pickCoinFlip(home);
        LauncherItem swipe = koinGet(FeedRepository.class).getReadPages().getCurrentItem();
        assertEquals(90, ((LauncherQuickAction) swipe).actionId);
    }

    /**
     * Home on a fresh install, its search button showing its icon (Settings › Features › Google
     * button; without an icon the flip has no face).
     */
    private static Activity firstStart() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        FeaturesSettingsTest.switchInFeatures(home, R.string.pref_google_button);
        return home;
    }

    /**
     * The launcher's next start, which fetches Remote Config; the user picks the coin flip as the swipe
     * action and the host's media player knows the sounds (100 ms each; Robolectric's player plays only
     * sources it is told of).
     */
    private static Activity nextStart() throws Exception {
        InstalledApps.endProcess();
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        InstalledApps.openFabOptions(home);
        InstalledApps.tap(home, "Swipe up action");
        pickCoinFlip(home);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return home;
    }

    /** In the shown action list, the coin flip is picked and the list left. */
    private static void pickCoinFlip(Activity home) throws InterruptedException {
        InstalledApps.tap(home, "Coin flip");
        home.onBackPressed();
        InstalledApps.settle();
    }

    private static SharedPreferences prefs() {
        return koinGet(SharedPreferences.class);
    }

    private static <T> T koinGet(Class<T> type) {
        Koin koin = GlobalContext.INSTANCE.get();
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
