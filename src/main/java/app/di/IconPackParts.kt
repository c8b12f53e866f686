package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.di.IconAssistantController.IconResult.ChoiceResult
import dralalio.launcher.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

// The names the first-commit icon-pack dialogs (IconPackApplier, IconPackDialogBuilder, IconPackDialog,
// IconPackDialogAction, EditorSearchLoader, ViewLoadCoroutine) call, joined to the members that do the
// work under other names, and the small actions they hand on.

/** The icon pack set now, or null for none. */
val IconShapeManager.currentPackage: String?
    get() = rememberedIconPackPackage

/** A themed icon of the launcher's drawable [id], for a dialog or a sheet tile. */
fun IconAssistantController.drawableIcon(id: Int): suspend (Context) -> Drawable? =
    IconAssistantController.themedIconLoader(this, id)

/** The icon of the installed icon pack [packageName]. */
fun IconAssistantController.packageIcon(packageName: String): suspend (Context) -> Drawable? =
    IconAssistantController.iconPackLoader(this, packageName)

/** Searches [source] for an icon for [item] (EditorSearchLoader): the controller's applyIconSource. */
suspend fun IconAssistantController.Companion.loadIcons(
    controller: IconAssistantController,
    screen: DockLayout,
    item: LauncherItem,
    packName: String,
    source: IconPackResources,
    dialog: AbstractController,
) = applyIconSource(controller, screen, item, packName, source, dialog)

/** A coroutine body run with the scope it is launched in. */
typealias TwoArgFunction<A, R> = suspend (A) -> R

fun DialogSpec.loadIcon(model: suspend (Context) -> Drawable?) = loadIcon(false, model)

fun DialogSpec.deleteSelection(selectionKey: Any?) = clearSelection(selectionKey)

val DialogSpec.stateFlow: AbstractController
    get() = getStateFlow()

/** The progress content of a dialog, with its button's action (none). */
class ButtonConfig(val onClick: (suspend SimpleDialog.(View) -> Unit)?)

fun DialogSpec.setNeutralButton(button: ButtonConfig) = setNeutralButton(button.onClick)

var <T> Ref.ObjectRef<T>.value: T
    get() = element
    set(value) {
        element = value
    }

/** A new sheet with the same key takes the place of one open under it (the builder's group tag). */
var ListBuilder<*>.Builder.selectionKey: Any?
    get() = backStackGroupTag
    set(value) {
        backStackGroupTag = value
    }

/** Whether the item has a custom icon of its own. */
val LauncherItem.hasScheduledTime: Boolean
    get() = hasTimestamp()

val IconPackInfo.title: String
    get() = label

/** A tile [tag] with no selection mark: [description] or [descriptionText], [icon], [onClickListener]. */
@Suppress("UNCHECKED_CAST")
fun ListBuilder<Any?>.Builder.addItem(
    tag: Any?,
    description: Int = 0,
    descriptionText: CharSequence = context.getText(description),
    icon: suspend (Context) -> Drawable?,
    onClickListener: Function2<*, *, *>? = null,
) {
    selection(4, tag, descriptionText, null, icon as Function2<*, *, *>, onClickListener, false, true)
}

fun <T> ListBuilder<T>.Builder.setSelectionCallback(selectionCallback: (ListBuilder<T>, Collection<T>) -> Unit) {
    multiSelectionCallback = selectionCallback
}

/** The per-app icon pack sheet's reset: [item] shows its own icon again. */
class ResetIconListener(private val assistant: IconAssistantController, private val item: LauncherItem) : (View, Boolean) -> Unit {
    override fun invoke(view: View, checked: Boolean) {
        assistant.applyPackIcon(item, null)
    }
}

/**
 * The per-app icon pack sheet's answer: a pack is searched for an icon for [item] (EditorSearchLoader,
 * which first offers the pack's own icon for it), "none" gives it its own activity's icon
 * (LauncherIconProvider.resolveIcon's entry for an empty pack).
 */
class IconPackApplierFactory(
    private val item: LauncherItem,
    private val assistant: IconAssistantController,
    private val packageName: String?,
    private val dockLayout: DockLayout,
) : (ListBuilder<Any?>, Collection<Any?>) -> Unit {
    override fun invoke(sheet: ListBuilder<Any?>, results: Collection<Any?>) {
        val result = results.firstOrNull() as? ChoiceResult ?: return
        val choice = result.choice
        if (choice == null) {
            val component = (item as? AppShortcut)?.packageTarget?.component ?: return
            assistant.applyPackIcon(item, StringPair(component.packageName, component.className))
            return
        }
        val source = assistant.packResources(choice.packageName) ?: return
        @Suppress("UNCHECKED_CAST")
        val loader = EditorSearchLoader(assistant, dockLayout, item, packageName.orEmpty(), source, sheet as ListBuilder<IconAssistantController.IconResult>)
        assistant.launch { coroutineScope { loader(this) } }
    }
}

/** [item]'s custom icon [glyphSeed] (null: its own icon again), chosen by the user when [staticImage] is false. */
suspend fun IconPackViewModel.applyIcon(icon: LauncherItem, glyphSeed: IconPackEntry?, staticImage: Boolean) =
    applyIcon(icon, glyphSeed, staticImage)

/** The "get more icon packs" dialog's button: the store's search for icon packs. */
class PositiveClickHandler : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
        val context = view.context
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://search?q=icon%20pack&c=apps"))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            android.widget.Toast.makeText(context, context.getString(R.string.error_unknown), android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
