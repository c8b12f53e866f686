/*
 * Uses the purchase repository behind a debug handler to look up an order id, and reports the
 * outcome in the dialog. If no purchase matches, an error is set on the input layout. If one
 * matches, the error is cleared, a toast is shown and the dialog is dismissed.
 */
package app.di

import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import app.di.DebugCommandHandler as DebugViewModel

suspend fun togglePurchaseIgnore(
    viewModel: DebugViewModel,
    orderId: String,
    layout: TextInputLayout,
    dialog: SimpleDialog
) {
    val billing = viewModel.billingViewModel
    // The result is a nullable Boolean: null means no purchase matched, and true or false selects
    // the toast text.
    val wasIgnoring = billing.isProductOwned(orderId)

    // Setting the error to null on success removes a message left over from an earlier failed
    // lookup.
    layout.error =
        if (wasIgnoring != null) null else "Purchase with this order id could not be found"
    // On failure the dialog stays open, so the id can be edited and tried again.
    if (wasIgnoring != null) {
        val message = if (wasIgnoring) "Purchase will now be ignored" else "Stopped ignoring purchase"
        Toast.makeText(viewModel.activity, message, Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }
}

/** The purchase repository the debug commands act on. */
private val DebugViewModel.billingViewModel: BillingRepository get() = DebugViewModel.getViewModel(this)
