/*
 * Supplies two account prompts, data-expired and log-in-again, to a Dispatcher2. It registers
 * itself as the handler for both prompt types, reports whether each prompt is enabled from the
 * SyncController state, and builds each prompt's list item with a click handler that opens a
 * dialog. Registration runs at construction, again on each section change, and again when one
 * particular preference key changes.
 */
package app.di;

import android.content.SharedPreferences;
import android.view.View;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import dralalio.launcher.util.SwitchCaseException;

public final class LoginExpiryPresenter implements PromptDelegate, SectionManager.SectionListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
  public LoginExpiryPresenter(Dispatcher2 dispatcher, SyncController session,
      DialogHelper dialogs, SignInValidator validator,
      SharedPreferences preferences) {

    this.dispatcher = dispatcher;
    this.session = session;
    this.dialogs = dialogs;
    this.validator = validator;
    session.handleEvent(this);
    preferences.registerOnSharedPreferenceChangeListener(this);
    // Registration comes last, after every field is assigned, because the dispatcher may call back
    // into isActionEnabled or buildErrorDialog, which read those fields.
    registerListeners();
  }

  @Override
  public boolean isActionEnabled(final PromptType type) {
    final boolean enabled;
    switch (type) {
      case NIAGARALD_LOGIN_AGAIN:
        // The log-in-again prompt follows the session's enabled state directly.
        enabled = session.isEnabled();
        break;

      case NIAGARALD_DATA_EXPIRED:
        // Nobody signed in: no stored data to expire.
        enabled = session.getSettings() != null && session.getSettings().getFlags();
        break;

      default:
        // Only the two registered prompt types are expected here; any other type throws.
        throw new SwitchCaseException(type);
    }
    return enabled;
  }

  @Override
  public ListItemModel buildErrorDialog(final PromptType type,
      final ListItemModel.Params params) {
    final ListItemModel dialog;
    switch (type) {
      case NIAGARALD_DATA_EXPIRED:
      {
        // Click callback for the item; the item and clicked view arguments are cast but not
        // otherwise used.
        final class LoginErrorDialog extends Lambda implements Function2 {
          LoginErrorDialog() {
            super(2);
          }

          @Override
          public Object invoke(final Object p1, final Object p2) {
            final ListItemModel p;
            final View v;
            p = (ListItemModel)p1;
            v = (View)p2;
            LoginExpiryPresenter.this.dialogs.show(true, null, LoginErrorDialogAction.INSTANCE);
            return Unit.INSTANCE;
          }
        }
          // Builds an item with an alert icon and the data-expired error title; the remaining
          // optional arguments are null or zero.
          dialog = PromptFactory.create(params.callbacks, params,
            R.string.niagarald_error_title, null, 0, null,
            R.drawable.ic_alert, null, 0, new LoginErrorDialog());

        break;
      }

      case NIAGARALD_LOGIN_AGAIN:
      {
        final class EnableSettingDialog extends Lambda implements Function2 {
          EnableSettingDialog() {
            super(2);
          }

          @Override
          public Object invoke(final Object p1, final Object p2) {
            final ListItemModel p;
            final View v;
            p = (ListItemModel)p1;
            v = (View)p2;
            SignInValidator validator = LoginExpiryPresenter.this.validator;
            // Unlike the data-expired case, this dialog comes from the validator's account manager
            // and carries an action built around the validator.
            validator.getAccountManager().show(true, null, new SignOutErrorDialogAction(validator));
            return Unit.INSTANCE;
          }
        }

          dialog = PromptFactory.create(params.callbacks, params,
            R.string.niagarald_force_sign_out_error_title, null, 0, null,
            R.drawable.ic_alert, null, 0, new EnableSettingDialog());

        break;
      }

      default:
        throw new SwitchCaseException(type);
    }

    return dialog;
  }

  /**
   * Each call registers both prompt types again with the dispatcher.
   */
  public final void registerListeners() {
    dispatcher.register(PromptType.NIAGARALD_DATA_EXPIRED, LoginExpiryPresenter.this);
    dispatcher.register(PromptType.NIAGARALD_LOGIN_AGAIN, LoginExpiryPresenter.this);
  }

  @Override
  public void onSectionChanged(final SectionEvent sectionEvent) {
    registerListeners();
  }

  @Override
  public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
      final String key) {
    // Only this one key triggers re-registration, and other preference edits are ignored; areEqual
    // also accepts a null key without throwing.
    if (Intrinsics.areEqual(key, "dralalio.launcher.key.ASK_USER_TO_LOG_IN_AGAIN"))
      registerListeners();
  }

  public final Dispatcher2 dispatcher;

  public final SyncController session;

  public final DialogHelper dialogs;

  public final SignInValidator validator;
}
