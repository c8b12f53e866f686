/*
 * One click listener class serves three unrelated clicks, chosen by kind. Kind 0 forwards a list
 * tile click to its item's own handler, and kind 1 fills a text field with a string and selects
 * it. Every other kind opens a mail composer prefilled with details of a failed purchase. The
 * target and payload objects are cast according to kind, so callers must pair them correctly.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.util.PvException;

import com.google.android.material.textfield.TextInputEditText;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object payload;
    public final Object target;
    public final int kind;

    /**
     * The first argument becomes target and the second becomes payload; for example, kind 1
     * expects a TextInputEditText first and a String second.
     */
    public MultiActionClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemListAdapter itemListAdapter = (ItemListAdapter) target;
                TileViewHolder listItem = (TileViewHolder) payload;
                ListItem2 delegate = itemListAdapter.getItem(listItem);
                // A tile with no matching item is ignored.
                if (delegate != null) {
                    delegate.onClick(itemListAdapter.getLauncher(), listItem, view);
                }
                break;
            case 1:
                EditText textInputEditText = (TextInputEditText) target;
                textInputEditText.setText((String) payload);
                // Selecting all lets the next keystroke replace the inserted text.
                textInputEditText.selectAll();
                break;
            // Any kind other than 0 or 1 lands here, so target must be a PurchaseFailedSheet and
            // payload a PvException.
            default:
                PurchaseFailedSheet purchaseFailedSheet = (PurchaseFailedSheet) target;
                PvException pvException = (PvException) payload;
                String string  = purchaseFailedSheet.activity.getString(R.string.purchase_failed_error_mail_subject);
                String string2 = purchaseFailedSheet.activity.getString(R.string.purchase_failed_error_mail_text,
                        pvException.getMessage(), "1.7.10", Build.MANUFACTURER, Build.VERSION.RELEASE_OR_CODENAME, pvException.details.getDescription());
                Context context = purchaseFailedSheet.activity;
                Intent intent = new Intent("android.intent.action.SENDTO");
                // SENDTO with a mailto: URI lets only mail apps handle the intent, and the
                // recipient comes from EXTRA_EMAIL.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL",
                        new String[]{context.getString(R.string.support_mail_address)});
                intent.putExtra("android.intent.extra.SUBJECT", string);
                intent.putExtra("android.intent.extra.TEXT", string2);
                ErrorLogger.applyTaskFlags(intent, false, 1);
                intent.setSourceBounds(view != null ? AppUtils.getScreenRect(view) : null);
                // Use launch options from the clicked view, falling back to the context's defaults.
                ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
                Bundle bundle = launchOptions.makeOptions(view);
                Bundle options = bundle == null ? launchOptions.defaultOptions(context) : bundle;
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.error_app_not_available), 0).show();
                } catch (Exception e) {
                    ErrorReporter errorReporter = ErrorReporter.INSTANCE;
                    errorReporter.showError(context, R.string.error_unknown);
                    errorReporter.report(e, null);
                }
        }
    }

}
