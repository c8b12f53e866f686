package app.di

import android.content.Context

/**
 * What a pop-up's list adapter (BindableItemListAdapter) needs for its empty-state row
 * (EmptyStatePopupItem): the context and the notification dots. The first-commit field names
 * [padding] and [text] are kept, the adapter reads them so.
 */
class AdapterCallbacks(
    @JvmField val padding: Context,
    @JvmField val text: NotificationDotsController,
)
