/*
 * Builds a dialog description by running a caller-supplied block against a mutable builder, then
 * copies the builder's fields into an immutable result that a SimpleDialog presenter receives.
 * createPresenter takes that result from a cached copy or from buildResult, which runs the block,
 * copies the builder's data slot onto the controller, and assembles a spannable title with
 * optional leading icons. The nested builder lets each slot (title, message, icon loader, positive
 * and negative buttons, dismiss callback, content layout) be assigned at most once, throwing
 * IllegalStateException on a second assignment. Resource-based setters resolve strings and
 * drawables through the builder's context, then delegate to those single-assignment setters.
 */
package app.di

import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.content.res.AppCompatResources

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.di.FeaturePreviewManager as ScreenState
import dralalio.launcher.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToInt
import app.di.ContentIndex as ProLicense

/**
 * Controller whose dialog content comes entirely from builderAction, with cancelability fixed by
 * isMarked.
 */
internal open class TextDialogContent(
    val context: Context,
    val featureFlags: ComponentScope.FeatureFlags,
    val isMarked: Boolean,
    val builderAction: DialogSpec.() -> Unit,
) : AbstractController() {

    /**
     * While set, every presenter is built from the builder block again; cleared, the first
     * result is reused (a one-shot dialog whose block must run only once).
     */
    var needsRefresh = true
    /**
     * Result of the most recent build; read back only while needsRefresh is false.
     */
    private var lastResult: BuilderResult? = null

    /**
     * Fixed at construction from isMarked, independent of anything the builder block sets.
     */
    override val cancelable: Boolean
        get() = isMarked

    override suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController> {
        val ctx = host.context
        // takeUnless yields null while needsRefresh is true, so the elvis falls through to a fresh
        // build that is then cached. With needsRefresh false, the first call still builds
        // (lastResult is null) and every later call reuses that same result.
        val result = lastResult?.takeUnless { needsRefresh } ?: buildResult(ctx).also { lastResult = it }
        return SimpleDialog(
            host,
            this,
            featureFlags,
            result,
        )
    }

    /**
     * Each call runs the block on a new builder, so any side effects inside builderAction repeat
     * on every build. The builder resolves resources with the controller's own context, while
     * title icons use the context passed in here.
     */
    suspend fun buildResult(context: Context): BuilderResult {
        val builder = DialogBuilder(this, this.context)
        val builderFn = builderAction
        builderFn.invoke(builder)
        // Copies whatever the block stored in the builder's data slot (via clearSelection) onto
        // the controller before the result is assembled.
        dialogData = builder.data

        val message = buildMessage(context, builder)

        return BuilderResult(
            fullTitle = message,
            message = builder.message,
            onPositiveButtonPressed = builder.positiveAction,
            onNegativeButtonPressed = builder.negativeAction,
            onDialogClosed = builder.onDialogClosed,
            positiveButtonText = builder.positiveText,
            positiveButtonSecondaryText = builder.positiveSecondaryText,
            positiveButtonClearsPreviousDialog = builder.positiveClearsPrevious,
            positiveButtonClearsDialogGroupFromBackstack = builder.positiveClearsGroup,
            negativeButtonText = builder.negativeText,
            largeImage = builder.largeImage,
            loadSmallImage = builder.loadSmallImage,
            tintSmallImage = builder.tintSmallImage,
            allowLinksInMessage = builder.allowLinks,
            contentViewLayoutRes = builder.contentViewLayoutRes,
            onContentViewInitialized = builder.onContentViewInitialized,
            showProBadge = builder.loading,
            fullyExpandOnOpen = builder.cancelable,
        )
    }

    suspend fun buildMessage(context: Context, builder: DialogBuilder): CharSequence {
        // The title is mandatory. A block that never calls setTitle or setTitleRes makes every
        // build fail here.
        val title = builder.title ?: throw IllegalStateException("Title cannot be null")

        val spannableBuilder = SpannableStringBuilder()

        // With loading set, a 24 sp spark icon tinted with primaryColor comes first. The resulting
        // order is loading icon, then small icon, then title.
        if (builder.loading) {
            val icon = AppCompatResources.getDrawable(context, R.drawable.ic_niagara_outlined_with_spark)!!
            appendIcon(context, spannableBuilder, icon, R.attr.primaryColor, 24)
        }

        val smallImage = builder.loadSmallImage
        // Without an icon loader, the title follows directly.
        if (smallImage == null) {
            spannableBuilder.append(title)
            return spannableBuilder
        }

        // The loader may return null. In that case no icon slot is added and only the title
        // follows.
        val icon = smallImage.invoke(context)
        if (icon != null) {
            val tint = if (builder.tintSmallImage) R.attr.onBackgroundColor else null
            appendIcon(context, spannableBuilder, icon, tint, 36)
        }

        spannableBuilder.append(title)
        return spannableBuilder
    }

    /**
     * Wraps and mutates the drawable so that tinting and bounds do not change state shared with
     * other users of the same resource. It then appends a single space carrying a
     * CenteredImageSpan, followed by a plain space that separates the icon from the following
     * text.
     */
    fun appendIcon(
        context: Context,
        builder: SpannableStringBuilder,
        icon: Drawable,
        tint: Int?,
        sizeSp: Int,
    ) {
        val drawable: Drawable = DrawableCompat.wrap(icon).mutate().apply {
            if (tint != null) {
                DrawableCompat.setTint(this, context.resolveColor(tint))
            }
        }
        // Square pixel size scaled by the font scale. For example, 24 sp at a scaledDensity of 2.5
        // gives 60 px bounds, and 36 sp gives 90 px.
        val size = (sizeSp * context.resources.displayMetrics.scaledDensity).roundToInt()
        drawable.setBounds(0, 0, size, size)

        builder
            .append(" ", CenteredImageSpan(drawable), 0)
            .append(' ')
    }

    // Only reveals whether a title is set, not the title itself
    override fun toString(): String {
        // Runs the whole builder block each time, so the block's side effects happen on every
        // toString call. A block that assigns a slot twice throws here too.
        val builder = DialogBuilder(this, context)
        builderAction.invoke(builder)
        return "Ssm(t=${if (builder.title != null) "***" else null})"
    }

    /**
     * Collects the block's settings. Its only validation is the single-assignment check on each
     * slot.
     */
    class DialogBuilder(
        private val controller: AbstractController,
        private val context: Context,
    ) : DialogSpec {

        /**
         * Exposed as a plain Java field rather than through accessors.
         */
        @JvmField
        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveAction: (suspend SimpleDialog.(View) -> Unit)? = null
        var negativeAction: (suspend SimpleDialog.(View) -> Unit)? = null
        var onDialogClosed: DialogResultCallback? = null
        var positiveText: CharSequence? = null
        var positiveSecondaryText: CharSequence? = null
        var positiveClearsPrevious = false
        var positiveClearsGroup = false
        var negativeText: CharSequence? = null
        var largeImage: Drawable? = null
        var loadSmallImage: (suspend (Context) -> Drawable?)? = null
        var tintSmallImage: Boolean = true
        var allowLinks: Boolean = false
        /**
         * Zero is the unassigned marker that setContentLayout checks. Passing 0 therefore leaves
         * the slot open for a later call.
         */
        var contentViewLayoutRes: Int = 0
        var onContentViewInitialized: OnContentViewInitialized? = null
        @JvmField
        var cancelable: Boolean = false
        @JvmField
        var loading: Boolean = false
        var data: Any? = null

        override fun setTitle(title: CharSequence) {
            // A second title throws, including setTitleRes called after setTitle.
            check(this.title == null)
            this.title = title
        }

        override fun setLargeImageRes(@DrawableRes imageRes: Int) {
            // The drawable is resolved before the check. If getDrawable returns null, that null is
            // stored, and the slot can still be assigned again.
            val drawable = AppCompatResources.getDrawable(context, imageRes)
            check(largeImage == null)
            largeImage = drawable
        }

        override fun setMessage(message: CharSequence, allowLinks: Boolean) {
            check(this.message == null)
            this.message = message
            // The link flag always follows the latest message assignment, which itself can happen
            // only once.
            this.allowLinks = allowLinks
        }

        override fun setMessageRes(@StringRes message: Int, allowLinks: Boolean) {
            setMessage(context.getText(message), allowLinks)
        }

        /**
         * Builds "reason text, a space, then a learn-more link" whose click goes to a
         * LinkClickListener carrying source. It passes through setMessage with links allowed, so
         * it uses up the message slot.
         */
        override fun setLabel(@StringRes reason: Int, source: String) {
            val builder = SpannableStringBuilder()
            builder.append(context.getText(reason))
            builder.append(' ')
            builder.appendLink(
                context,
                R.string.button_learn_more,
                action = LinkClickListener(context, source),
            )
            setMessage(builder, allowLinks = true)
        }

        override fun setIcon(icon: Drawable, tint: Boolean) {
            loadIcon(tint, IconSetup(icon))
        }

        override fun setTitleRes(@StringRes titleRes: Int) {
            val text = context.getText(titleRes)
            setTitle(text)
        }

        override fun setIconFromRes(@DrawableRes icon: Int, tint: Boolean) {
            // The non-null assertion throws NullPointerException if the resource cannot be
            // resolved.
            val drawable = AppCompatResources.getDrawable(context, icon)!!
            loadIcon(tint, IconSetup(drawable))
        }

        /**
         * Storing a null action leaves the slot assignable, because the check only rejects a
         * non-null loader.
         */
        override fun loadIcon(tint: Boolean, action: (suspend (Context) -> Drawable?)?) {
            check(loadSmallImage == null)
            loadSmallImage = action
            tintSmallImage = tint
        }

        override fun addButton(
            text: Int,
            res: Int,
            clearsPrevious: Boolean,
            clearsStack: Boolean,
            closeCallback: (suspend SimpleDialog.(View) -> Unit)?
        ) {
            // A secondary resource id of 0 means no secondary text; any other id is resolved to
            // text. For example, addButton(text, 0, ...) sets the positive secondary text to null.
            setPrimaryButton(
                button = context.getText(text),
                secondaryButton = res.takeUnless { it == 0 }?.let(context::getText),
                clearsPreviousDialog = clearsPrevious,
                clearsDialogGroupFromBackstack = clearsStack,
                closeCallback = closeCallback,
            )
        }

        fun setPrimaryButton(
            button: CharSequence,
            secondaryButton: CharSequence?,
            clearsPreviousDialog: Boolean,
            clearsDialogGroupFromBackstack: Boolean,
            closeCallback: (suspend SimpleDialog.(View) -> Unit)?
        ) {
            // There is only one positive button. Any second route into it, whether addButton,
            // setToggleButton or bindItem, throws.
            check(positiveText == null)
            positiveText = button
            positiveSecondaryText = secondaryButton
            positiveClearsPrevious = clearsPreviousDialog
            positiveClearsGroup = clearsDialogGroupFromBackstack
            positiveAction = closeCallback
        }

        override fun setPositiveButton(action: (suspend SimpleDialog.(View) -> Unit)?) {
            setNegativeButton(R.string.button_cancel, action)
        }

        /**
         * Unlike the other slots, this flag can be overwritten freely.
         */
        override fun setLoading(loading: Boolean) {
            this.loading = loading
        }

        override fun showInputDialog(
            title: CharSequence?,
            placeholder: CharSequence,
            text: CharSequence,
            icon: Drawable?,
            inputType: Int,
            multiline: Boolean,
            onTextChanged: (SimpleDialog.(CharSequence, TextInputLayout, TextInputEditText) -> Unit)?,
            onDone: SimpleDialog.(TextInputLayout?, TextInputEditText?) -> Unit,
            onTextAssigned: (SimpleDialog.(TextInputLayout?, TextInputEditText?) -> Unit)?,
        ) {
            // Requires class bits in the input type. For example, TYPE_TEXT_FLAG_MULTI_LINE alone
            // has class bits of 0 and throws, while TYPE_CLASS_TEXT or'ed with that flag passes.
            if ((inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_NULL) {
                throw IllegalArgumentException("You need to set the class of the input type, e.g. InputType.TYPE_CLASS_TEXT")
            }

            // Uses up the content layout slot, so it cannot be combined with showAnimationDialog
            // or setNeutralButton.
            setContentLayout(
                R.layout.dialog_content_text_input,
                TextFieldSetup(
                    onTextAssigned,
                    placeholder,
                    icon,
                    multiline,
                    onTextChanged,
                    title,
                    text,
                    inputType,
                    onDone,
                ),
            )
        }

        override fun showAnimationDialog(
            animationRes: Int,
            roundedBackground: Boolean,
            showBackgroundForReducedAnimations: Boolean,
            modifyAnimation: (LottieAnimationView) -> Unit,
        ) {
            // Also uses up the single content layout slot.
            setContentLayout(R.layout.dialog_content_animation, LottieAnimationLauncher(roundedBackground, showBackgroundForReducedAnimations, modifyAnimation, animationRes))
        }

        override fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        /**
         * Fills both the positive and the negative slot, with labels chosen by the current state.
         * When enabled, the labels are "keep enabled" and "disable"; when disabled, they are
         * "enable" and "keep disabled". Both callbacks receive the same enabled, onToggled and
         * onDone values.
         */
        override fun setToggleButton(
            enabled: Boolean,
            onDone: (suspend SimpleDialog.() -> Unit)?,
            onToggled: (suspend SimpleDialog.(Boolean) -> Unit)?
        ) {
            val result = if (enabled) R.string.button_keep_enabled else R.string.button_enable
            addButton(result, closeCallback = SuspendToggleOn(enabled, onToggled, onDone))
            val value = if (enabled) R.string.button_disable else R.string.button_keep_disabled
            setNegativeButton(value, SuspendToggleOffAlt(enabled, onToggled, onDone))
        }

        /**
         * Sets loading in both branches. For pro licenses, this shows the plain toggle. Otherwise
         * the positive button comes from the feature preview, and the negative button uses the
         * same state-based labels as the toggle.
         */
        override fun setFeatureToggle(
            license: ProLicense,
            item: ScreenState,
            enabled: Boolean,
            hasUnlockedItem: Boolean,
            onDone: (suspend SimpleDialog.() -> Unit)?,
            onToggled: (suspend SimpleDialog.(Boolean) -> Unit)?
        ) {
            setLoading(true)
            if (license.isPro()) {
                setToggleButton(enabled, onDone, onToggled)
            } else {
                bindItem(item, hasUnlockedItem)
                val value = if (enabled) R.string.button_disable else R.string.button_keep_disabled
                setNegativeButton(value, SuspendToggleOff(enabled, onToggled, onDone))
            }
        }

        override fun setCloseable(
            canClose: Boolean,
            callback: (suspend SimpleDialog.(View) -> Unit)?
        ) {
            val value = if (canClose) R.string.button_disable else R.string.button_keep_disabled
            setNegativeButton(value, callback)
        }

        override fun setNegativeButton(text: Int, onClick: (suspend SimpleDialog.(View) -> Unit)?) {
            setActionButton(context.getText(text), onClick)
        }

        /**
         * Single negative slot. setNegativeButton, setToggleButton, setFeatureToggle and
         * setCloseable all end here, so only one of them can run.
         */
        override fun setActionButton(text: CharSequence, callback: (suspend SimpleDialog.(View) -> Unit)?) {
            check(negativeText == null)
            negativeText = text
            negativeAction = callback
        }

        override fun setNeutralButton(onClick: (suspend SimpleDialog.(View) -> Unit)?) {
            setContentLayout(R.layout.dialog_content_loading_location, LoadingLocation(onClick))
        }

        override fun setOnDismiss(callback: DialogResultCallback) {
            // Only one dismiss callback is allowed; a second registration throws with this
            // message.
            check(onDialogClosed == null) { "Another onDialogClosed callback was already registered" }
            onDialogClosed = callback
        }

        override fun setContentLayout(
            res: Int,
            onContentViewInitialized: OnContentViewInitialized?
        ) {
            // A second content layout throws unless the first one was assigned 0.
            check(contentViewLayoutRes == 0)
            contentViewLayoutRes = res
            this.onContentViewInitialized = onContentViewInitialized
        }

        override fun clearSelection(dataType: Any?) {
            data = dataType
        }

        /**
         * Turns loading on and fills the positive slot from the feature preview's title and
         * summary. A click forwards the view to the preview's click listener, and clearing the
         * previous dialog follows hasUnlockedItem.
         */
        override fun bindItem(item: ScreenState, hasUnlockedItem: Boolean) {
            setLoading(true)
            val feature = item.getFeaturePreview(false, NotificationSurface.FEATURE_PREVIEW)
            setPrimaryButton(
                button = feature.title,
                secondaryButton = feature.summary,
                clearsPreviousDialog = hasUnlockedItem,
                clearsDialogGroupFromBackstack = false,
                closeCallback = { view -> feature.clickListener.onClick(view) },
            )
        }

        /**
         * Returns the controller given at construction; within buildResult and toString, that is
         * this TextDialogContent.
         */
        override fun getStateFlow(): AbstractController {
            return controller
        }

        override fun getContext(): Context {
            return context
        }
    }

    /**
     * Snapshot of one builder run. As a data class, its equality compares the callback lambdas by
     * reference.
     */
    data class BuilderResult(
        val fullTitle: CharSequence,
        val message: CharSequence?,
        val onPositiveButtonPressed: (suspend SimpleDialog.(View) -> Unit)?,
        val onNegativeButtonPressed: (suspend SimpleDialog.(View) -> Unit)?,
        val onDialogClosed: DialogResultCallback?,
        val positiveButtonText: CharSequence?,
        val positiveButtonSecondaryText: CharSequence?,
        val positiveButtonClearsPreviousDialog: Boolean,
        val positiveButtonClearsDialogGroupFromBackstack: Boolean,
        val negativeButtonText: CharSequence?,
        val largeImage: Drawable?,
        val loadSmallImage: (suspend (Context) -> Drawable?)?,
        val tintSmallImage: Boolean,
        val allowLinksInMessage: Boolean,
        val contentViewLayoutRes: Int,
        val onContentViewInitialized: OnContentViewInitialized?,
        val showProBadge: Boolean,
        val fullyExpandOnOpen: Boolean,
    )

    companion object
}
