/*
 * Installs a package under the Sesame app's id, starts home, and checks which Sesame card home
 * shows: the Pro promotion for a free user, or the enable prompt once
 * ProStatusTest.storeAsBillingDoes has stored a purchase. Each card is then tapped to check the
 * dialog it opens.
 */
package dralalio.launcher.sesame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Sesame link (SesameIntegration): with the Sesame app installed, home offers the integration;
 * it is a Pro feature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SesameIntegrationTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void withoutProHomePromotesItAndItsDialogOffersNoEnable() throws Exception {
        // Installed before home starts, so home sees Sesame on its first load.
        InstalledApps.install("ninja.sesame.app.edge", "Sesame");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        String promotion = home.getString(R.string.sesame_pro_promotion_title);
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(promotion));
        // A free user must get the promotion card and not the enable prompt.
        assertFalse(InstalledApps.labels(home).contains(home.getString(R.string.sesame_integration_enable)));

        InstalledApps.tap(home, promotion);
        List<String> dialog = InstalledApps.labels(home);
        // Checked on the joined list, so the setting name may sit inside a longer label; the
        // dialog must not show an Enable button.
        assertTrue(dialog.toString(), dialog.toString().contains(home.getString(R.string.pref_sesame_integration)));
        assertFalse(dialog.toString(), dialog.contains(home.getString(R.string.button_enable)));
        // Keep disabled closes the dialog, and the promotion card must be gone with it.
        InstalledApps.tap(home, home.getString(R.string.button_keep_disabled));
        assertFalse(InstalledApps.labels(home).contains(promotion));
    }

    @Test
    public void withProItAsksForThePermissionWhichOnlySesameCanGrant() throws Exception {
        InstalledApps.install("ninja.sesame.app.edge", "Sesame");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        // The purchase is stored after home has started, so home must switch from the promotion to
        // the prompt without a restart.
        ProStatusTest.storeAsBillingDoes();
        String prompt = home.getString(R.string.sesame_integration_enable);
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(prompt));
        assertFalse(InstalledApps.labels(home).contains(home.getString(R.string.sesame_pro_promotion_title)));

        InstalledApps.tap(home, prompt);
        // The permission text is searched across all labels joined together, so it may be part of
        // a longer label.
        assertTrue(String.join("|", InstalledApps.labels(home)).contains(home.getString(R.string.sesame_integration_permission)));
        // The Sesame app, which turns the integration on, is not here: nothing is set, so the
        // permission is not marked seen and home keeps asking.
        InstalledApps.tap(home, home.getString(R.string.button_enable));
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(prompt));
    }
}
