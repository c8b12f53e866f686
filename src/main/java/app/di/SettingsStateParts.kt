package app.di

import android.content.Context
import android.graphics.Typeface
import android.view.View
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The font picker sheet SettingsState builds: DialogHelper's list sheet, its builder block and
 * the screen it opens from.
 */
class SelectionSheet {
    typealias Builder = ListBuilder<Any?>.Builder

    class Args(val block: ListBuilder<Any?>.Builder.() -> Unit, val context: Context, val fragmentManager: Any?)
}

/** The id of a font sheet tile (CustomFontRadioAdapter's rows). */
interface FontOption

/** A font sheet tile for one of SettingsState's font types (0 system, 1 custom, 2 default, 3 Niagara Pro). */
data class FontSetId(val type: Int) : FontOption {
    /** The type under FontPickHandler's name. */
    val fontType: Int get() = type
}

/** A font sheet tile for an imported font file. */
data class CustomFontItem(val file: File) : FontOption {
    /** The file under FontPickHandler's name. */
    val fileName: File get() = file
}

/** The font sheet's pick handler, as SettingsState names it: the first-commit WidgetEventHandler. */
typealias FontSelectionHandler = WidgetEventHandler

/**
 * The active custom font's tile picked again (type 1; its subtitle: hybrid mode, tap to change): the
 * hybrid-mode dialog, whose buttons keep the mode or switch it (stored, and the fonts applied anew).
 */
class DirectorySelectionCallback(private val state: SettingsState) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.font_hybrid_mode)
        dialog.setMessageRes(R.string.font_hybrid_mode_summary)
        dialog.setToggleButton(state.hybridModeEnabled, onToggled = { enabled -> this@DirectorySelectionCallback.state.setHybridMode(enabled) })
    }
}

/** The Niagara Pro dialog's content (FontDialogBuilder): its sample text in the Pro font's face. */
class FontDialogContent(private val owner: SettingsState) : (SimpleDialog, View) -> Unit {
    override fun invoke(dialog: SimpleDialog, view: View) {
        view.findViewById<android.widget.TextView>(R.id.font_preview).typeface = dralalio.launcher.util.FontLoader.load(view.context, R.font.josefin_sans)
    }
}

/** The Niagara Pro dialog's apply button (FontDialogBuilder, with Pro): the font type 3, applied. */
class FontApplyAction(private val owner: SettingsState, completion: kotlin.coroutines.Continuation<*>?) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
        owner.setFontType(3)
        owner.restartApp()
    }
}

/** Shows the font sheet [args] describe (FontListBuilder, whose sheet is FontPreferenceFragment). */
fun DialogHelper.secondInstance(args: SelectionSheet.Args, tag: Any?) =
    register(FontListBuilder(args.context, ComponentScope.FeatureFlags(this), args.block), null)

/** The screen's fragment manager is not used by the list sheet, which DialogHelper hosts itself. */
val ContextBoundService.fragmentManager: Any?
    get() = null

/**
 * A radio tile of the font sheet whose title is shown in [previewTypeface]; a long press runs
 * [removeTypeface], the file's remove action (CustomFontRadioAdapter.CustomFontItem).
 */
fun ListBuilder<Any?>.Builder.addTile(
    id: Any?,
    titleRes: Int = 0,
    title: CharSequence = context.getText(titleRes),
    subtitle: CharSequence? = null,
    previewTypeface: Typeface? = null,
    removeTypeface: ((View) -> Boolean)? = null
) {
    items.add(CustomFontRadioAdapter.CustomFontItem(
        title, subtitle, null, null, items.size, id, false, R.layout.dialog_sheet_tile_radio_button_custom_font, true, previewTypeface, removeTypeface
    ))
}

fun ListBuilder<Any?>.Builder.updateSelection(id: Any?) = markSelected(id)

/** A divider, and [onChange] hears the tile picked when the sheet closes. */
fun ListBuilder<Any?>.Builder.addDivider(onChange: (ListBuilder<Any?>, Any?) -> Unit) {
    addDivider()
    multiSelectionCallback = { sheet, ids -> onChange(sheet, ids.firstOrNull()) }
    ignoreSelectionOnDismiss = true
}

fun ListBuilder<Any?>.Builder.addNegativeButton(titleRes: Int, onTap: (View) -> Unit) = addNegativeButton(titleRes, onTap)

/** The sheet's "add custom font" button: FilePickerLambda asks the shown activity to pick a file (GetContentLambda). */
fun AddCustomFontAction(state: SettingsState): (View) -> Unit = { view -> FilePickerLambda(state, null).invoke(null, view, null) }

fun ActivityHooks.register(listener: ActivityHooks.ActivityResultListener) = addActivityResultListener(listener)

/** The font changed: home is recreated with the new typefaces. */
fun ActivityHooks.onFontChanged(scope: CoroutineScope) = recreateHome(scope)

/** Custom fonts are a Pro feature. */
val IconFetcher.isCustomFontsEnabled: Boolean
    get() = isEnabled()

/** The display name of a font file: underscores and dashes become spaces, words capitalised on request. */
object DisplayNameFormatter {
    fun format(name: String, capitalize: Boolean): CharSequence {
        val words = name.replace('_', ' ').replace('-', ' ').trim()
        return if (capitalize) words.split(' ').joinToString(" ") { it.replaceFirstChar(Char::uppercaseChar) } else words
    }
}

/** SettingsState's font set: the alternate face defaults to the italic one, no scale, one family. */
fun TypefaceSet(
    regular: Typeface, alternateLightTypeface: Typeface, bold: Typeface, italic: Typeface, boldItalic: Typeface,
    mediumTypeface: Typeface, alternateTypeface: Typeface = italic, scale: FontScale? = null, isSameFamily: Boolean = true
) = TypefaceSet(regular, alternateLightTypeface, bold, italic, boldItalic, mediumTypeface, alternateTypeface, scale, isSameFamily, 0)

fun TypefaceSet.regular(italic: Boolean, medium: Boolean): Typeface = resolveTypeface(italic, medium)
