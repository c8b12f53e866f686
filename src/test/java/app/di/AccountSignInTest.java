package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher account (AccountManager, LoginExpiryPresenter, SignInValidator): once signed out, home
 * asks to sign in again; the sign-in dialog checks the e-mail address, sends it and says a mail is on
 * its way; the mailed link with a code the sign-in service refuses shows the code's error, and
 * nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSignInTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void signInSendsTheAddressAndAWrongCodeShowsItsError() throws Exception {
        Activity home = InstalledApps.pressHome();
        // The settings' dialogs bring the account's prompts (as the first-commit factory resolves them).
        assertTrue(home.findViewById(R.id.large_fab).performLongClick());
        Intent started = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(SettingsActivity.class, started).setup().get().finish();
        InstalledApps.submitInSearch(home, "/logout");
        InstalledApps.pressHomeAgain();
        InstalledApps.settle();

        InstalledApps.tap(home, home.getString(R.string.niagarald_force_sign_out_error_title));
        assertTrue(InstalledApps.labels(home).contains(home.getString(R.string.niagarald_sign_in_title)));
        EditText address = home.findViewById(R.id.edit_text);
        TextInputLayout layout = home.findViewById(R.id.edit_text_input_layout);
        address.setText("nobody");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        InstalledApps.settle();
        assertEquals(home.getString(R.string.niagarald_error_invalid_email_address), String.valueOf(layout.getError()));
        address.setText("nobody@example.org");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(),
                InstalledApps.labels(home).contains(home.getString(R.string.niagarald_mail_sent_dialog_title)));

        assertTrue(InstalledApps.openLink("https://homescreen.example/app-link/sign-in?email=nobody%40example.org&code=123%20456"));
        InstalledApps.settle();
        assertEquals(home.getString(R.string.niagarald_error_code_invalid_expired), ShadowToast.getTextOfLatestToast());
        SyncController account = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SyncController.class), null, null);
        assertNull(account.getSettings());
    }
}
