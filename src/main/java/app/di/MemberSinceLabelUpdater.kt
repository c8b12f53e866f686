/*
 * Shows the billing repository's last sync time as a locale date in the card's member-since label,
 * and sets isInitialized only when both a time exists and formatting succeeds.
 */
package app.di

import java.text.SimpleDateFormat

private suspend fun UnlockedPurchaseCard.updateMemberSince() {
    val lastSync = billingRepository.getLastSyncTime() ?: return
    val memberSince = try {
        // Format throws IllegalArgumentException for values it cannot format; that case is
        // reported and leaves the label unchanged.
        SimpleDateFormat.getDateInstance().format(lastSync)
    } catch (e: IllegalArgumentException) {
        ExceptionLogger.instance.reportException(e, "Cannot format $lastSync")
        null
    } ?: return
    memberSinceDate.text = memberSince
    isInitialized = true
}

/** The card's update of its member-since date (UnlockedPurchaseCard.create and onEvent launch it). */
@Suppress("UNUSED_PARAMETER")
internal suspend fun UnlockedPurchaseCard.observeStateJob(viewFilter: ViewFilter) = updateMemberSince()
