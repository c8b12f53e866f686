/*
 * Turns notifications into copies that carry up to two suggested actions: collect walks the items,
 * skips those already flagged as handled, and passes each cached text to tryMakeSuggestion, which
 * finds links with the platform text classifier and takes the first action offered for each
 * confident link. Only items that yield actions are returned.
 */
package dralalio.launcher.notification

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.app.RemoteActionCompat
import androidx.textclassifier.TextClassification
import androidx.textclassifier.TextClassificationManager
import androidx.textclassifier.TextLinks
import app.di.ActionData
import app.di.NotificationItem

class NotificationSuggestionCollector(private val items: ArrayList<NotificationItem>) {
    fun collect(): Collection<NotificationItem> {
        val suggestionItems = ArrayList<NotificationItem>()

        for (itemIndex in items.indices) {
            val item = items[itemIndex]
            val suggestedItem: NotificationItem?

            val cache = item.getOrCreateCache()
            // getAndSet(true) both tests and marks the flag, so an item is tried at most once,
            // even when no suggestion comes of it.
            if (cache.shownFlag.value.getAndSet(true)) {
                suggestedItem = null
            } else {
                suggestedItem = run {
                    val suggestion = tryMakeSuggestion(
                        text = cache.text,
                        time = item.notification.`when`,
                        context = item.context
                    )

                    if (suggestion.isNullOrEmpty()) {
                        return@run null
                    }

                    NotificationItem(
                        item,
                        suggestions = suggestion
                    ).also {
                        // Marks the copy as handled too, so a later pass over a list holding it
                        // does not try to suggest for it again.
                        it.getOrCreateCache().shownFlag.value.getAndSet(true)
                    }
                }
            }

            if (suggestedItem != null) {
                suggestionItems.add(suggestedItem)
            }
        }

        return suggestionItems
    }

    // Classifies confidently detected links in the text and keeps the first action of up to two distinct entity types
    private fun tryMakeSuggestion(text: CharSequence, time: Long, context: Context): List<ActionData> {
        if (text.isEmpty()) {
            return emptyList()
        }

        val textClassifier = TextClassificationManager.of(context).textClassifier
        // Caps the text at 100000 characters; link offsets then index this capped text, which is
        // why spans are cut from linkText below.
        val linkText = if (text.length > 100000) text.subSequence(0, 100000) else text

        val links = try {
            textClassifier.generateLinks(
                TextLinks.Request.Builder(linkText)
                    .setReferenceTime(time)
                    .build()
            )
        } catch (e: Exception) {
            // Any classifier failure counts as no links, giving no suggestions.
            null
        }

        if (links == null || links.links.isEmpty()) {
            return emptyList()
        }

        val suggestions = ArrayList<ActionData>(2)
        val usedEntities = ArrayList<String>(2)
        // Sorting by start keeps suggestions in text order: with two phone numbers then an email,
        // the first number and the email are kept, and the second number is skipped because its
        // type is already used.
        for (link in links.links.sortedBy { it.start }) {
            if (link.entityCount == 0) {
                continue
            }
            val entity = link.getEntity(0)
            if (entity == "") {
                continue
            }
            if (link.getConfidenceScore(entity) > 0.9 && !usedEntities.contains(entity)) {
                val linkedText = linkText.subSequence(link.start, link.end)
                val request = TextClassification.Request.Builder(linkedText, 0, link.end - link.start)
                    .setReferenceTime(time)
                    .build()
                // Only the first action is used; if there is none, the entity type is not
                // recorded, so a later link of that type can still be tried.
                val remoteAction: RemoteActionCompat? = textClassifier.classifyText(request).actions.firstOrNull()
                if (remoteAction != null) {
                    val drawable: Drawable? = try {
                        remoteAction.icon.loadDrawable(context)
                    } catch (e: NullPointerException) {
                        null
                    }
                    // A BitmapDrawable without a bitmap is dropped, and the action is kept without
                    // an icon.
                    val icon = if (drawable != null && !(drawable is BitmapDrawable && drawable.bitmap == null)) {
                        drawable
                    } else {
                        null
                    }
                    suggestions.add(ActionData(null, remoteAction.title, icon, remoteAction.actionIntent, null))
                    usedEntities.add(entity)
                    if (suggestions.size >= 2) {
                        break
                    }
                }
            }
        }
        return suggestions
    }
}
