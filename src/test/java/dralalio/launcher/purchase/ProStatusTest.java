package dralalio.launcher.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.di.BillingRepository;
import app.di.ChannelReceiver;
import app.di.ContentIndex;
import app.di.Session;
import app.di.TaskCallback;
import dralalio.launcher.R;
import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.ui.InstalledApps;
import dralalio.launcher.util.HttpException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Pro status comes from the stored purchases: a Play purchase stored as the billing flow stores
 * it (the test's own call; Play billing never connects here) makes the user Pro until the debug
 * command ignores all purchases, and its verification is refused by the licence server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProStatusTest {

    private static final String ORDER_ID = "GPA.3345-1234-5678-90123";

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aStoredPurchaseUnlocksWeatherUntilAllPurchasesAreIgnored() throws Exception {
        Activity home = startedHome();
        // The user's weather switch is on (WeatherManager.setWeatherEnabled); weather is Pro-only.
        koinGet(SharedPreferences.class).edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true).commit();
        ContentIndex pro = koinGet(ContentIndex.class);
        assertFalse(pro.isPro());
        assertFalse(weatherSwitch(home).isChecked());

        storeAsBillingDoes();
        assertTrue(pro.isPro());
        assertTrue(weatherSwitch(home).isChecked());
        // The orders link lists the stored purchase with its order id.
        assertTrue(InstalledApps.openLink("niagara://orders"));
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).stream().anyMatch(text -> text.contains(ORDER_ID)));
        home.onBackPressed();

        InstalledApps.submitInSearch(home, "/ignoreallpurchases");
        assertFalse(pro.isPro());
        InstalledApps.pressHomeAgain();
        assertFalse(weatherSwitch(home).isChecked());
    }

    @Test
    public void theLicenceServerRefusesTheStoredPurchaseAndHomeShowsTheFailure() throws Exception {
        Activity home = startedHome();
        storeAsBillingDoes();
        TaskCallback verifier = koinGet(TaskCallback.class);
        awaitFailure(verifier);
        // The stored purchase changes (ignored, then not): the repository has it verified again, and it is refused again.
        List<Session> seen = new CopyOnWriteArrayList<>();
        verifier.addListener(seen::add);
        InstalledApps.submitInSearch(home, "/ignoreallpurchases");
        InstalledApps.pressHomeAgain();
        InstalledApps.submitInSearch(home, "/ignoreallpurchases");
        InstalledApps.pressHomeAgain();
        awaitFailure(verifier);
        assertTrue(seen.toString(), seen.contains(Session.Verifying.INSTANCE));
        // The home card tells of it and opens the Pro screen, which shows the failure and a retry.
        InstalledApps.tap(home, home.getString(R.string.purchase_failed));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity paywall = Robolectric.buildActivity(PurchaseProActivity.class, started).setup().get();
        InstalledApps.settle();
        List<String> shown = InstalledApps.labels(paywall);
        assertTrue(shown.toString(), shown.contains(paywall.getString(R.string.purchase_failed_button_retry)));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith(paywall.getString(R.string.purchase_failed_unknown))));
    }

    /** The verifier asks the licence server four times, waiting 1, 2, 4 and 8 s in between; it refuses (401). */
    private static void awaitFailure(TaskCallback verifier) throws Exception {
        for (int i = 0; i < 200 && !(verifier.getSession() instanceof Session.Failed); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        Session.Failed failed = (Session.Failed) verifier.getSession();
        assertEquals(3, failed.error.reason);
        assertEquals(401, ((HttpException) failed.error.getCause()).statusCode);
    }

    private static Activity startedHome() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        return home;
    }

    /** A bought, acknowledged lifetime Pro purchase, handed to the repository as Play's purchase update hands it. */
    public static void storeAsBillingDoes() throws Exception {
        Purchase bought = new Purchase("{\"orderId\":\"" + ORDER_ID + "\",\"packageName\":\"dralalio.launcher\","
                + "\"productId\":\"6.iap.pro.lifetime\",\"purchaseTime\":1765700000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-of-the-test\",\"acknowledged\":true}", "");
        ChannelReceiver.Listener repository = (ChannelReceiver.Listener) koinGet(BillingRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.onPurchasesUpdated(List.of(bought), continuation));
        InstalledApps.settle();
    }

    /** Long press on home's at-a-glance header: the home widget sheet, whose weather row shows the switch. */
    private static CompoundButton weatherSwitch(Activity home) throws Exception {
        home.findViewById(R.id.agenda_container).performLongClick();
        InstalledApps.settle();
        View row = InstalledApps.find(home, home.getString(R.string.pref_weather));
        while (!(row instanceof ViewGroup) || find((ViewGroup) row) == null) {
            row = (View) row.getParent();
        }
        return find((ViewGroup) row);
    }

    private static CompoundButton find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                return (CompoundButton) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }

    private static <T> T koinGet(Class<T> type) {
        Koin koin = GlobalContext.INSTANCE.get();
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
