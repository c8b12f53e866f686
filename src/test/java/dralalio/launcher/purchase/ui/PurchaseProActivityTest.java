/*
 * Drives the Pro purchase screen from settings. openProScreen opens settings through InstalledApps
 * and taps the Get Pro row with the local tap helper. It then takes the intent recorded on the
 * application and builds PurchaseProActivity from it. The free-user test reads the screen's texts,
 * checks where the plan sheet sits, fakes an internet connection and clicks a plan. The Pro test
 * first stores a purchase through ProStatusTest.storeAsBillingDoes and then drags a finger over
 * the card; Pro status in both comes from the ContentIndex held by Koin.
 */
package dralalio.launcher.purchase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.List;

import app.di.ContentIndex;
import dralalio.launcher.R;
import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.context.GlobalContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * "Get Pro" in the settings opens the Pro purchase screen with its benefits and plan buttons; with
 * no Play billing the plans name no price, and a purchase fails without making the user Pro.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseProActivityTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void getProOpensThePaywallAndABuyFailsWithoutBilling() throws Exception {
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        Activity paywall = openProScreen(home);
        // A free user's Pro screen has no Pro card.
        assertNull(paywall.findViewById(R.id.card_view));

        // Labels are read once; each benefit string and the all-features button text must appear
        // among them as exact texts.
        List<String> shown = InstalledApps.labels(paywall);
        for (int text : new int[] {R.string.purchase_pro_benefit_calendar_and_weather, R.string.pop_up_pro_benefit_widgets_title,
                R.string.purchase_pro_benefit_support_development, R.string.purchase_pro_upcoming_less_distractions,
                R.string.purchase_pro_button_all_features}) {
            assertTrue(shown.toString(), shown.contains(paywall.getString(text)));
        }
        // Billing never gets ready: the yearly and lifetime buttons name no price.
        TextView yearly = paywall.findViewById(R.id.button_secondary);
        // button_secondary is the yearly plan and button_tertiary the lifetime plan.
        TextView lifetime = paywall.findViewById(R.id.button_tertiary);
        assertEquals(View.VISIBLE, yearly.getVisibility());
        assertEquals(paywall.getString(R.string.upgrade_to_pro), yearly.getText().toString());
        assertEquals(paywall.getString(R.string.upgrade_to_pro), lifetime.getText().toString());
        // The plan sheet has slid up from below the screen and rests on its bottom edge.
        View sheet = (View) yearly.getParent();
        // Climbs until the parent is root_view, so sheet ends as the screen's top-level child that
        // holds the plan buttons.
        while (sheet.getParent() != paywall.findViewById(R.id.root_view)) {
            sheet = (View) sheet.getParent();
        }
        // The sheet's Y, rounded, plus its height must equal root_view's height; for example, with
        // a 2000 px root and a 600 px sheet, Y must round to 1400.
        assertEquals(((View) sheet.getParent()).getHeight(), Math.round(sheet.getY()) + sheet.getHeight());

        // Online, buying a plan billing never offered shows the error and buys nothing.
        ConnectivityManager network = paywall.getSystemService(ConnectivityManager.class);
        // A fresh NetworkCapabilities carrying only NET_CAPABILITY_INTERNET is set on the active
        // network, so the screen sees a connection when the button is clicked.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        assertTrue(yearly.performClick());
        InstalledApps.settle();
        // The latest toast must be the generic unknown error.
        assertEquals(paywall.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast());
        // Pro status is read from the Koin-held ContentIndex; afterwards the screen must still
        // show the no-price upgrade text.
        ContentIndex pro = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(ContentIndex.class), null, null);
        assertFalse(pro.isPro());
        assertTrue(InstalledApps.labels(paywall).contains(paywall.getString(R.string.upgrade_to_pro)));
    }

    @Test
    public void aProUsersProScreenShowsTheCardWhichTiltsUnderTheFinger() throws Exception {
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        // The purchase is stored before the screen opens, so the screen is built for a Pro user
        // and has the card.
        ProStatusTest.storeAsBillingDoes();
        Activity paywall = openProScreen(home);
        InstalledApps.settle();
        // The member-since date is the stored purchase's time.
        assertTrue(InstalledApps.labels(paywall).contains(DateFormat.getDateInstance().format(1765700000000L)));

        View card = paywall.findViewById(R.id.card_view);
        long now = SystemClock.uptimeMillis();
        // A down at (100, 100) followed by a move to (250, 20), which is 150 px across and 80 px
        // up, must tilt the card by more than 5 degrees about both axes.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 250, 20, 0));
        assertTrue(card.getRotationY() > 5 && card.getRotationX() > 5);
        // Once the finger lifts and settle runs, both rotations must be back within 0.5 degrees of
        // zero.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 250, 20, 0));
        InstalledApps.settle();
        assertEquals(0, card.getRotationY(), 0.5);
        assertEquals(0, card.getRotationX(), 0.5);
    }

    /** Settings (a long press on the search button) › Get Pro: the Pro screen. */
    private static Activity openProScreen(HomeActivity home) throws Exception {
        Activity settings = InstalledApps.openSettings(home).get();
        tap(settings, settings.getString(R.string.purchase_pro_title));

        // ProPromotion starts the paywall from the application context.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent must name PurchaseProActivity and resolve, which requires the activity to be
        // in the manifest; Robolectric only records it, so the activity is then built and set up
        // from that intent.
        assertEquals(PurchaseProActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(home.getPackageManager().resolveActivity(started, 0));
        Activity paywall = Robolectric.buildActivity(PurchaseProActivity.class, started).setup().get();
        InstalledApps.settle();
        return paywall;
    }

    /** Taps the row titled [title] of the shown settings screen. */
    private static void tap(Activity activity, String title) throws Exception {
        // Scans every TextView under the window's decor view and acts on the first whose text
        // equals title exactly.
        for (TextView view : InstalledApps.texts(activity.getWindow().getDecorView())) {
            if (title.contentEquals(view.getText())) {
                View row = view;
                // Climbs to the view whose parent is the RecyclerView, which is the list row, or
                // stops at the top of the view tree if there is no RecyclerView.
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                row.performClick();
                InstalledApps.settle();
                return;
            }
        }
        // Reached only when no text matched; the test fails with the missing title.
        throw new AssertionError("no row " + title);
    }
}
