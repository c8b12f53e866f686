package app.di

import android.content.Context
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.content.SharedPreferences
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * What the home screen's FabIconController is built from (HomeScreen's fabDeps): its parameters
 * after the icon updater and the icon sink, in order.
 */
class FabDependencies(
    @JvmField val context: CoroutineScope,
    @JvmField val settings: RemoteConfig,
    @JvmField val searchLauncher: PrefsHelper,
    @JvmField val searchProvider: CoinFlipSettings,
    @JvmField val assistantState: FileIndex,
    @JvmField val iconLoader: Migrations,
    @JvmField val appLauncher: Context,
    @JvmField val shortcutRepository: SharedPreferences,
    @JvmField val contactRepository: HomeViewModel,
    @JvmField val assistantRepository: FeedRepository,
    @JvmField val fabTarget: ContentIndex,
    @JvmField val permissionState: FeaturePreviewManager,
    @JvmField val gestureSettings: WallpaperController,
    @JvmField val springConfig: NetworkStatus,
    @JvmField val animationSettings: FolderCreator,
)

/** The button's options: the options sheet of the button's item with the button's own rows. */
typealias FabSettingsDestination = NiagaraItem

/** Opens launcher pages (the home screen opens the FAB settings with it; UrlResolver, the details navigator). */
interface Navigator {
    /** Opens the options sheet of [destination]. */
    fun navigate(destination: FabSettingsDestination)
}

/** Told when the FAB opened the search. */
interface SearchCallbacks {
    fun onSearchOpened() {}

    companion object {
        /** Nothing more to do once the search is open. */
        @JvmField
        val DEFAULT: SearchCallbacks = object : SearchCallbacks {}
    }
}

/** The search opened by a FAB swipe (for [controller]'s swipe action); nothing more to do once open. */
class FabSearchCallback(@JvmField val controller: FabIconController) : SearchCallbacks

/** Opens the launcher search from the FAB of [screen] (its DockLayout's search screen). */
class SearchLauncher(@JvmField val screen: Screen) {
    fun openSearch(callback: SearchCallbacks = SearchCallbacks.DEFAULT) {
        if (screen.layout.openSearch()) callback.onSearchOpened()
    }
}

/** The view properties a SpringAnimator moves. */
object ViewProperties {
    /** The vertical offset of a view from its laid-out place (translationY). */
    @JvmField
    val VERTICAL_POSITION: DynamicAnimation.ViewProperty = DynamicAnimation.TRANSLATION_Y

    /** A view's elevation (a purchase button's highlight pulses it). */
    @JvmField
    val ELEVATION: FloatPropertyCompat<View> = object : FloatPropertyCompat<View>("elevation") {
        override fun getValue(view: View): Float = view.elevation

        override fun setValue(view: View, value: Float) {
            view.elevation = value
        }
    }
}

/**
 * Springs [property] of [view] to a final position, with [spring]'s stiffness and damping, starting at
 * [startVelocity] ([velocity]), never below [minValue]; a new spring or [cancel] stops the running one.
 */
class SpringAnimator(@JvmField val view: View, @JvmField val property: DynamicAnimation.ViewProperty) {
    var spring: SpringForce? = null
    var startVelocity: Float = 0f
    var minValue: Float = -Float.MAX_VALUE
    private var running: SpringAnimation? = null

    var velocity: Float by ::startVelocity

    fun animateToFinalPosition(position: Float) {
        cancel()
        val animation = SpringAnimation(view, property)
        animation.spring = spring ?: SpringForce(position)
        animation.setStartVelocity(startVelocity)
        animation.setMinValue(minValue)
        running = animation
        animation.animateToFinalPosition(position)
    }

    fun animateTo(position: Float) = animateToFinalPosition(position)

    fun cancel() {
        running?.cancel()
    }
}

/**
 * A spring of [stiffness] and [dampingRatio] on a value of its own, at rest at 0 (FabFlipController's
 * toss: its update listener moves the FAB, its end is the coin's landing).
 */
fun SpringAnimator(stiffness: Float, dampingRatio: Float): SpringAnimation =
    SpringAnimation(FloatValueHolder(0f)).setSpring(SpringForce(0f).setStiffness(stiffness).setDampingRatio(dampingRatio))

/** Resumes [continuation] once the spring has come to rest (FabFlipController waits for the toss to settle). */
class ResumeOnSpringEndListener(private val continuation: Continuation<Unit>) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) =
        continuation.resume(Unit)
}

/** Cancels [continuation] when the animator it waits for is cancelled (its end listener then resumes nothing). */
class AnimationCancelHandler(private val continuation: CancellableContinuation<Unit>) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        continuation.cancel()
    }
}

/** The coin's font set (runCoinFlipAnimation's settings.theme()). */
fun CoinFlipSettings.theme(): TypefaceSet = fontSet

/** The typeface for [forceDark] (italic) and [forceLight] (bold) (= resolveTypeface). */
fun TypefaceSet.resolve(forceDark: Boolean, forceLight: Boolean): Typeface? = resolveTypeface(forceDark, forceLight)

/**
 * What the FAB swipe's action 90 starts: the coin flip (quick action 90, "coin flip", Pro users once
 * the April Fools period has started), which lands back on [assistant], the FAB's icon as the screen
 * shows it (ToolbarItem.getIcon); null while the FAB shows none.
 */
class FabAssistant(@JvmField val assistant: Lazy<Drawable?>)

/** The search HomeScreen's swipe hands the coin flip (playAssistantAnimation): none is known (null); the flip takes none. */
class FabSearchProvider {
    fun currentSearch(): String? = null
}

/** The FAB icon's loader: reloading rebuilds the icon. */
class FabIconLoader(@JvmField val controller: FabIconController) {
    fun reload() = controller.updateFabIcon()
}

/** Whether the FAB swipe actions may run: they are a Pro feature (ContentIndex.isPro). */
class FabPermission(@JvmField val controller: FabIconController) {
    fun isGranted() = controller.deviceInfo.isPro()
}
