/*
 * Fills the purchase status sheet for a failed purchase, reading the PvException from the task
 * callback's session. The title depends on whether the error's status is completed, and the body
 * text is built in a SpannableStringBuilder: a message picked by the error's reason, a contact
 * note, and a refund note for purchases that were not completed. It then shows retry and contact
 * buttons, giving the contact button the same error. OpenDateSettingsAction is the click target of
 * the clock settings link that is only added for reason 2.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.util.PvException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseFailedSheet extends OverlayBase {
    public final TaskCallback purchase;

    public PurchaseFailedSheet(OverlayHost sheetHost, SubscriptionPrefs subscriptionPrefs, TaskCallback taskCallback) {
        super(sheetHost, subscriptionPrefs, R.layout.purchase_sheet_status);
        this.purchase = taskCallback;
    }

    @Override
    public void initHost() {
        // Precondition: the session must already be Session.Failed, or this cast throws
        // ClassCastException.
        PvException pvException = ((Session.Failed) this.purchase.getSession()).error;
        boolean completed = pvException.status.isCompleted();
        // A completed status gives the purchase_failed title; any other status gives
        // purchase_not_completed and also appends the refund paragraph below.
        int string = completed ? R.string.purchase_failed : R.string.purchase_not_completed;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Stays true only when the reason-2 branch adds a clickable link; the else branch clears
        // it.
        boolean z = true;
        if (pvException.reason == 2) {
            spannableStringBuilder.append(this.activity.getString(R.string.purchase_failed_time));
            spannableStringBuilder.append(' ');
            // The link label is the analytics_request_open_clock_settings string, and tapping it
            // runs OpenDateSettingsAction on the tapped view.
            SpanHelper.appendLink(spannableStringBuilder, getContext(), R.string.analytics_request_open_clock_settings, null, new OpenDateSettingsAction());
        } else {
            spannableStringBuilder.append(this.activity.getString(R.string.purchase_failed_unknown));
            z = false;
        }
        spannableStringBuilder.append(' ');
        spannableStringBuilder.append(this.activity.getString(R.string.purchase_failed_contact_developer));
        if (!completed) {
            spannableStringBuilder.append("\n\n");
            spannableStringBuilder.append(this.activity.getString(R.string.purchase_not_completed_refund));
        }
        TextView textView = getHeaderText();
        // 0 is View.VISIBLE; each of these views is made visible before its text is set.
        textView.setVisibility(0);
        textView.setText(this.activity.getString(string));
        getLoadingText().setVisibility(0);
        if (z) {
            // Without LinkMovementMethod, taps on the clock settings span would not reach its
            // click handler.
            getLoadingText().setMovementMethod(LinkMovementMethod.getInstance());
            getLoadingText().setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        } else {
            getLoadingText().setText(spannableStringBuilder);
        }
        TextView textView2 = getPrimaryButton();
        textView2.setVisibility(0);
        textView2.setText(this.activity.getText(R.string.purchase_failed_button_retry));
        TextView textView3 = this.secondaryButton;
        textView3.setVisibility(0);
        textView3.setText(this.activity.getText(R.string.purchase_failed_button_contact));
        getPrimaryButton().setOnClickListener(new SheetClickListener(this, 3));
        // The contact button's listener gets the PvException as well as the sheet.
        this.secondaryButton.setOnClickListener(new MultiActionClickListener(this, pvException, 2));
    }

    /**
     * Opens the system date and time settings from the tapped link, starting from the view's
     * screen bounds.
     */
    public final class OpenDateSettingsAction extends Lambda implements Function1 {
        public OpenDateSettingsAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            View view = (View) obj;
            Intent intent = new Intent("android.settings.DATE_SETTINGS");
            Context context = PurchaseFailedSheet.this.getContext();
            ErrorLogger.applyTaskFlags(intent, false, 1).setSourceBounds(AppUtils.getScreenRect(view));
            ActivityOptionsHelper activityOptionsHelper = ActivityOptionsHelper.INSTANCE;
            Bundle transitionOptions = activityOptionsHelper.makeOptions(view);
            // When no options can be made from the view, the context's default options are used.
            if (transitionOptions == null) {
                transitionOptions = activityOptionsHelper.defaultOptions(context);
            }
            try {
                context.startActivity(intent, transitionOptions);
            } catch (ActivityNotFoundException unused) {
                ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
            } catch (Exception e) {
                ExceptionLogger exceptionLogger = ExceptionLogger.INSTANCE;
                exceptionLogger.notifyUser(context, R.string.error_unknown);
                exceptionLogger.reportException(e, null);
            }
            return Unit.INSTANCE;
        }
    }
}
