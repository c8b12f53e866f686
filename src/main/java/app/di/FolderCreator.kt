package app.di

import android.content.Context
import android.text.SpannableStringBuilder
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import app.di.FeedRepository as IconCache

/**
 * Guides the user through creating a new folder.
 */
class FolderCreator(
    private val scope: DialogHelper,
    private val billing: ContentIndex,
    private val popUps: FeaturePreviewManager,
    private val folderRepo: ItemFactory,
    private val launcher: IconCache,
    private val appContext: Context,
) {
    /**
     * Allows the user to pick a [HomeMode] in which the folder will
     * be created.
     * Returns the newly created folder, or null if the user did not go through
     * with it or the folder could not be created.
     */
    suspend fun pickDestination(): ShortcutItem? {
        // Explain to the user the concept of a folder
        if (!confirmExplanation()) return null

        // Let the user choose the destination
        val dest = awaitSingleFolder() ?: return null

        // If we don't have a pro upgrade, explain the concept
        if (dest == HomeMode.ALL && !billing.isPro()) {
            // Placing a folder in ALL requires pro; without it the flow ends here and returns
            // null, so no folder item is ever created.
            showProFeatureDiscovered()
            return null
        }

        // Create the folder item
        val folder = folderRepo.createFolder()

        // If we failed to create a folder all pick is for naught
        if (folder == null) {
            // A null folder from the repository is reported as an unknown error, since the cause
            // is not known here.
            appContext.showToast(R.string.error_unknown, appContext, 0)
            return null
        }

        // We have a folder created - add to dest and finish
        val finalFolder = when (dest) {
            HomeMode.HOME -> folderRepo.setFavorite(folder, true)?.also { launcher.rootFeed.addItem(it) }
            // The ALL destination keeps the folder item as created; only the selection in the
            // builder is cleared for it.
            HomeMode.ALL -> folder.also { _ ->
                launcher.createBuilder().clearSelection(folder)
            }
            else -> throw SwitchCaseException("Illegal folder destination $dest")
        }
        // Only shown once the folder was placed, so the preview always reflects the final item.
        showFolderCreated(finalFolder ?: return null)
        return finalFolder
    }

    /**
     * Shows a dialog that explains what a folder is and asks the user to
     * confirm creating one.
     * Returns whether the user confirmed.
     */
    private suspend fun confirmExplanation(): Boolean {
        val action = scope.showDialog {
            setTitleRes(R.string.pop_up_explanation_title)
            playAnimation(R.raw.pop_up_animation, autoPlay = true)
            val spannable = SpannableStringBuilder().apply {
                append(context.getString(R.string.pop_up_explanation_message))
                append(' ')
                // The link lets the user open the pro benefits from within the explanation, before
                // choosing a destination.
                addLink(context, R.string.pop_up_button_button_show_pro_benefits, spannable = ProBenefitsLink(this@FolderCreator))
            }
            setMessage(spannable, true)
            addButton(R.string.pop_up_folder_create)

            setPositiveButton()
        }

        // Any dismissal other than the positive button counts as declining.
        return action == DialogResult.POSITIVE
    }

    /**
     * Inform the user that this feature is only available when a pro
     * subscription is active.
     */
    fun showProFeatureDiscovered() {
        scope.showList<Unit> {
            // The dialog closes on any selection, so the cancel button needs no handler.
            closeOnSelection = true
            setTitleRes(R.string.pro_feature_discovered)
            showProBenefits(this@FolderCreator, this)
            addNegativeButton(R.string.button_cancel, null)
        }
    }

    /**
     * Asks the user where to place the folder.
     * Returns the selected destination, or null unless exactly one was selected.
     */
    private suspend fun awaitSingleFolder(): HomeMode? {
        // One shared gradient of two colors; index 0 and 1 give the two tiles distinct shades from
        // the same set.
        val colors = GradientColors(2)
        return scope.collect<HomeMode> {
            setTitleRes(R.string.pop_up_location_selection_title)
            addMessage(R.string.pop_up_location_selection_prompt)
            addTile(HomeMode.HOME,
                titleRes = R.string.pop_up_location_selection_favorites,
                icon = createTileFactory(R.drawable.ic_star, colors, 0))
            addTile(HomeMode.ALL,
                titleRes = R.string.pop_up_location_selection_all_apps,
                icon = createTileFactory(R.drawable.ic_alphabet_24dp, colors, 1))
        }.singleOrNull()
    }

    /**
     * Inform the user the folder has been created.
     */
    private suspend fun showFolderCreated(folder: ShortcutItem) {
        scope.showDialog {
            setTitleRes(R.string.pop_up_folder_created)
            setContentLayout(R.layout.dialog_content_shortcut_preview, ShortcutPreview(folder))
            addButton(R.string.button_great)
        }
    }

    companion object {
        @JvmStatic
        fun showProBenefits(creator: FolderCreator, builder: ListBuilder<Unit>.Builder) = with(builder) {
            addMessage(R.string.pop_up_pro_benefit_message)
            val colors = GradientColors(2)
            addItem(
                Unit,
                R.string.pop_up_pro_benefit_widgets_title,
                messageRes = R.string.pop_up_pro_benefit_widgets_message,
                icon = createTileFactory(R.drawable.ic_widget_24dp, colors, 0)
            )
            addItem(
                Unit,
                R.string.pop_up_pro_benefit_universal_title,
                messageRes = R.string.pop_up_pro_benefit_universal_message,
                icon = createTileFactory(R.drawable.ic_public_24dp, colors, 1)
            )

            // Show the preview option
            if (!creator.billing.isPro()) {
                // The preview offer only applies to users without pro, so billing is checked again
                // here; the returned pair feeds the toggle below.
                val (previewInstance, previewEnabled) = creator.popUps.showPreview(
                    false, NotificationSurface.FEATURE_PREVIEW)

                addPreviewToggle(previewInstance, previewEnabled) {
                    it.setText(R.string.pop_up_button_button_show_pro_benefits)
                }
            }
        }
    }
}

/*
 * FolderCreator's first-commit helper names, on the members that do the work (G7b; inferred from the
 * call sites, see decisions2.md).
 */

/** The all-apps destination: the feed the new folder is taken out of there (the hidden-apps filter). */
private fun IconCache.createBuilder(): FeedList = preferenceStore

/** Takes [item] out of the filter, so the folder shows in the all-apps list. */
private fun FeedList.clearSelection(item: LauncherItem) {
    removeItem(item)
}

/** The explanation dialog's animation, played when [autoPlay]. */
private fun DialogSpec.playAnimation(animationRes: Int, autoPlay: Boolean) {
    showAnimationDialog(animationRes, modifyAnimation = { if (autoPlay) it.playAnimation() })
}

/** A choice tile [itemId] with its title and icon: a radio tile, whose pick is what collect returns. */
private fun <T> ListBuilder<T>.Builder.addTile(itemId: T, titleRes: Int, icon: Function2<*, *, *>) {
    selection(2, itemId, context.getText(titleRes), null, icon, null, false, true)
}

/** A tile [itemId] with a title, a message and an icon. */
private fun <T> ListBuilder<T>.Builder.addItem(itemId: T, titleRes: Int, messageRes: Int, icon: Function2<*, *, *>) {
    selection(4, itemId, context.getText(titleRes), context.getText(messageRes), icon, null, false, true)
}

/** The Pro preview entry of [surface] (FeaturePreviewManager.getFeaturePreview). */
private fun FeaturePreviewManager.showPreview(isProOffered: Boolean, surface: NotificationSurface) =
    getFeaturePreview(isProOffered, surface)

private operator fun FeaturePreviewManager.FeaturePreview.component1(): CharSequence = title

private operator fun FeaturePreviewManager.FeaturePreview.component2(): android.view.View.OnClickListener = clickListener

/** The label a preview button is given by its caller ([setText]); the preview's title when none. */
private class PreviewLabel(val context: Context) {
    var text: CharSequence? = null

    fun setText(res: Int) {
        text = context.getText(res)
    }
}

/** The Pro preview as a button: [label]'s text over the preview [title]; a tap opens the preview. */
private fun <T> ListBuilder<T>.Builder.addPreviewToggle(
    title: CharSequence,
    onClick: android.view.View.OnClickListener,
    label: (PreviewLabel) -> Unit,
) {
    val text = PreviewLabel(context).apply(label).text
    addButton(text ?: title, if (text != null) title else null) { view -> onClick.onClick(view) }
}
