package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.di.FeaturePreviewManager as ScreenState

/**
 * What a dialog's builder block (DialogHelper.show/showDialog) sets: title, message, icons,
 * buttons, a content layout and the close callback. TextDialogContent.DialogBuilder implements it;
 * each slot may be filled once.
 */
interface DialogSpec {
    fun setTitle(title: CharSequence)

    /** Sets the large image shown above the title. */
    fun setLargeImageRes(imageRes: Int)

    fun setMessage(message: CharSequence, allowLinks: Boolean = false)

    fun setMessageRes(message: Int, allowLinks: Boolean = false)

    /** Sets the message to the text [reason] followed by a "learn more" link to [source]. */
    fun setLabel(reason: Int, source: String)

    /** Sets the small icon shown before the title. */
    fun setIcon(icon: Drawable, tint: Boolean = true)

    /** Sets the title from a string resource. */
    fun setTitleRes(titleRes: Int)

    fun setIconFromRes(icon: Int, tint: Boolean = true)

    fun loadIcon(tint: Boolean = true, action: (suspend (Context) -> Drawable?)?)

    /** Sets the primary button: label [text], optional second line [res] (0 for none). */
    fun addButton(
        text: Int,
        res: Int = 0,
        clearsPrevious: Boolean = false,
        clearsStack: Boolean = false,
        closeCallback: (suspend SimpleDialog.(View) -> Unit)? = null,
    )

    /** Sets a "cancel" secondary button. */
    fun setPositiveButton(action: (suspend SimpleDialog.(View) -> Unit)? = null)

    /** Marks the dialog as a Pro feature (the spark icon and badge). */
    fun setLoading(loading: Boolean = true)

    fun showInputDialog(
        title: CharSequence?,
        placeholder: CharSequence,
        text: CharSequence,
        icon: Drawable?,
        inputType: Int,
        multiline: Boolean,
        onTextChanged: (SimpleDialog.(CharSequence, TextInputLayout, TextInputEditText) -> Unit)?,
        onDone: SimpleDialog.(TextInputLayout?, TextInputEditText?) -> Unit,
        onTextAssigned: (SimpleDialog.(TextInputLayout?, TextInputEditText?) -> Unit)?,
    )

    fun showAnimationDialog(
        animationRes: Int,
        roundedBackground: Boolean = false,
        showBackgroundForReducedAnimations: Boolean = false,
        modifyAnimation: (LottieAnimationView) -> Unit = {},
    )

    /** Opens the sheet fully expanded. */
    fun setCancelable(cancelable: Boolean = true)

    /** "Keep enabled"/"disable" (or "enable"/"keep disabled") buttons for a setting. */
    fun setToggleButton(
        enabled: Boolean,
        onDone: (suspend SimpleDialog.() -> Unit)? = null,
        onToggled: (suspend SimpleDialog.(Boolean) -> Unit)? = null,
    )

    /** As setToggleButton when [license] says the user has Pro; otherwise the feature's Pro preview. */
    fun setFeatureToggle(
        license: ContentIndex,
        item: ScreenState,
        enabled: Boolean,
        hasUnlockedItem: Boolean,
        onDone: (suspend SimpleDialog.() -> Unit)? = null,
        onToggled: (suspend SimpleDialog.(Boolean) -> Unit)? = null,
    )

    fun setCloseable(canClose: Boolean, callback: (suspend SimpleDialog.(View) -> Unit)? = null)

    /** Sets the secondary button from a string resource. */
    fun setNegativeButton(text: Int, onClick: (suspend SimpleDialog.(View) -> Unit)? = null)

    /** Sets the secondary button. */
    fun setActionButton(text: CharSequence, callback: (suspend SimpleDialog.(View) -> Unit)? = null)

    /** Shows the "loading location" content with its button. */
    fun setNeutralButton(onClick: (suspend SimpleDialog.(View) -> Unit)? = null)

    /** Called once when the dialog closes, with the button that closed it (null: none). */
    fun setOnDismiss(callback: DialogResultCallback)

    fun setContentLayout(res: Int, onContentViewInitialized: OnContentViewInitialized? = null)

    /** Data kept on the controller (dialogData), e.g. which setting the dialog is about. */
    fun clearSelection(dataType: Any?)

    /** Makes the primary button the Pro preview of [item]. */
    fun bindItem(item: ScreenState, hasUnlockedItem: Boolean = false)

    /** The controller the dialog belongs to. */
    fun getStateFlow(): AbstractController

    fun getContext(): Context
}

/** The builder's context, read as a property by the builder blocks. */
val DialogSpec.context: Context
    get() = getContext()
