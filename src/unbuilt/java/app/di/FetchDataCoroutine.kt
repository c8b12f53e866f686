/*
 * Delegates fetching to the item, using the supplied context.
 */
package app.di

import android.content.Context

internal class FetchDataCoroutine(private val item: AppItem) {

    suspend fun fetch(context: Context): FetchedData = item.fetchData(context)
}
