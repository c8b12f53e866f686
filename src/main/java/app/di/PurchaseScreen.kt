/*
 * Builds a purchase sheet inside an overlay host and animates it in and out. The init block
 * assembles a list of tiles: an optional promotion, optional quotations, one of three remotely
 * chosen bullet layouts, then a headline and buttons. It hands them to a ScreenHolder adapter and
 * defers the toolbar-based padding and clipping until the RecyclerView has been laid out.
 * createContent fades the outer layout in and suspends until the list's layout animation ends,
 * while destroy waits for the fade-out before the base teardown. The private extensions at the end
 * map the names used here onto members of the host, config and offer types.
 */
package app.di

import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.MotionLayoutRubberBandChild
import dralalio.launcher.ui.RubberBandLayout
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import android.content.Context
import app.di.ActivityOptionsHelper as ViewAnimations
import app.di.ScreenHolder.PurchaseTile as TileItem
import app.di.PurchaseScreenSource as ItemSource

/**
 * view is already used by the field initializers below, so it must be usable as soon as the
 * ViewContainer constructor returns. isPro only decides whether the promotion tile is built.
 */
class PurchaseScreen(
    host: OverlayHost,
    isPro: Boolean,
    itemSource: ItemSource,
) : ViewContainer(host, R.layout.purchase_activity_locked) {
    /**
     * Faded by createContent and destroy, and linked to the motion layout at the end of init.
     */
    val rubberBandLayout = view.findViewById<RubberBandLayout>(R.id.rubber_band_layout)
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Read before any inset or toolbar padding is applied, so it stays the base for
     * onLayoutChanged. Because it is a var, reassigning it changes the base used by later calls.
     */
    var paddingBottom = recyclerView.paddingBottom

    /**
     * Both views start fully transparent. The outer layout fades over 1000 ms, and 400 ms into
     * that fade the list's layout animation is scheduled. The call resumes only from
     * onAnimationEnd, so callers continue after the items have finished falling in.
     */
    override suspend fun createContent() {
        rubberBandLayout.alpha = 0F
        recyclerView.alpha = 0F
        // This fade is not awaited, unlike fadeOut in destroy, so the 400 ms delay overlaps with
        // it.
        ViewAnimations.fadeIn(rubberBandLayout, 1000L)
        delay(400)
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            recyclerView.context,
            R.anim.layout_animation_fall_down_long_item_delay,
        )
        // The listener is installed before scheduleLayoutAnimation, so the start and end callbacks
        // of this run are caught.
        suspendCoroutine<Unit> { continuation ->
            recyclerView.layoutAnimationListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The list stays at alpha 0 until the animation starts, so items never show at
                    // their final positions before the fall-down begins.
                    recyclerView.alpha = 1F
                }

                override fun onAnimationEnd(animation: Animation) {
                    continuation.resume(Unit)
                }

                override fun onAnimationRepeat(animation: Animation) = Unit
            }
            recyclerView.scheduleLayoutAnimation()
            // A layout animation starts when the children are drawn, so invalidate requests that
            // draw even when the data has not changed.
            recyclerView.invalidate()
        }
    }

    override suspend fun destroy() {
        // Awaiting the fade means the base teardown only runs once the layout has faded out.
        ViewAnimations.fadeOut(rubberBandLayout).await()
        super.destroy()
    }

    override fun onLayoutChanged(insetBottom: Int) {
        // paddingBottom holds the layout padding read at inflation, so it is kept as the base and
        // the inset is added on top of it.
        recyclerView.updatePadding(bottom = paddingBottom + insetBottom)
    }

    /**
     * Runs after the field initializers, so rubberBandLayout and recyclerView are already
     * resolved. Every tile takes its id from itemIdGenerator.nextId++ only when it is actually
     * built. With an id counter at n, no Pro, a promotion, quotations on and look 0, the ids are:
     * promotion n, quotation n+1, the five look tiles n+2 to n+6, and the headline and two buttons
     * n+7 to n+9.
     */
    init {
        val context = host.containerContext
        // The same generator is passed to the button click handlers further down.
        val itemIdGenerator = ItemIdGenerator(
            isPro = isPro,
            context = context,
            config = itemSource.config,
            remoteConfig = itemSource.remoteConfig,
            screenState = itemSource.screenState,
        )
        val screenHolder = ScreenHolder(
            context,
            scope,
        )
        val items = ArrayList<TileItem>()
        // Pro users never get a promotion. For everyone else it is null when screenState has no
        // current offer.
        val promotionItem = if (isPro) {
            null
        } else {
            itemSource.screenState.promotion
                ?.let { promotion ->
                    ScreenHolder.PromotionTile(
                        itemIdGenerator.nextId++,
                        promotion.title,
                        ContextCompat.getDrawable(promotion.context, promotion.iconRes),
                        promotion.timestamp.millis,
                    )
                }
        }
        // The comparison with true treats a null value as off, so quotations appear only when the
        // key is explicitly true.
        val quotationItem = if (itemSource.remoteConfig.getBoolean("purchase_screen_show_quotations") == true) {
            // Seven fixed quotations, each given as three string resources and one drawable.
            ScreenHolder.QuotationTile(
                context,
                itemIdGenerator.nextId++,
                listOf(
                    ScreenHolder.SingleQuotation(
                        R.string.quote_author_name_joe_fedewa,
                        R.string.quote_author_job_joe_fedewa,
                        R.string.quote_text_joe_fedewa,
                        R.drawable.quote_author_joe_fedewa,
                    ),
                    ScreenHolder.SingleQuotation(
                        R.string.quote_author_name_joe_maring,
                        R.string.quote_author_job_joe_maring,
                        R.string.quote_text_joe_maring,
                        R.drawable.quote_author_joe_maring,
                    ),
                    ScreenHolder.SingleQuotation(
                        R.string.quote_author_name_jr_raphael,
                        R.string.quote_author_job_jr_raphael,
                        R.string.quote_text_jr_raphael,
                        R.drawable.quote_author_jr_raphael,
                    ),
                    ScreenHolder.SingleQuotation(
                        R.string.quote_author_name_lewis_hilsenteger,
                        R.string.quote_author_job_lewis_hilsenteger,
                        R.string.quote_text_lewis_hilsenteger,
                        R.drawable.quote_author_lewis_hilsenteger,
                    ),
                    ScreenHolder.SingleQuotation(
                        R.string.quote_author_name_marton_barcza,
                        R.string.quote_author_job_marton_barcza,
                        R.string.quote_text_marton_barcza,
                        R.drawable.quote_author_marton_barcza,
                    ),
                    ScreenHolder.SingleQuotation(
                        R.string.quote_author_name_ryne_hager,
                        R.string.quote_author_job_ryne_hager,
                        R.string.quote_text_ryne_hager,
                        R.drawable.quote_author_ryne_hager,
                    ),
                    ScreenHolder.SingleQuotation(
                        R.string.quote_author_name_michael_fisher,
                        R.string.quote_author_job_michael_fisher,
                        R.string.quote_text_michael_fisher,
                        R.drawable.quote_author_michael_fisher,
                    ),
                ),
            )
        } else {
            null
        }
        // The promotion is always placed above the quotation, and either one is skipped when null.
        promotionItem?.let(items::add)
        quotationItem?.let(items::add)
        // A missing key falls back to look 0. Any value other than 0, 1 or 2 throws
        // SwitchCaseException and aborts construction, so a value of 3 throws with 3.
        when (itemSource.remoteConfig.getInt("purchase_screen_bullet_point_look") ?: 0) {
            // Look 0 uses plain bullet tiles whose text is resolved now. It adds three bullets
            // passing 1, a headline, and one bullet passing 3.
            0 -> {
                items.addAll(
                    listOf(
                        ScreenHolder.BulletPointTile(
                            itemIdGenerator.nextId++,
                            context.getString(R.string.purchase_pro_benefit_calendar_and_weather),
                            1,
                        ),
                        ScreenHolder.BulletPointTile(
                            itemIdGenerator.nextId++,
                            context.getString(R.string.pop_up_pro_benefit_widgets_title),
                            1,
                        ),
                        ScreenHolder.BulletPointTile(
                            itemIdGenerator.nextId++,
                            context.getString(R.string.purchase_pro_benefit_support_development),
                            1,
                        ),
                        ScreenHolder.HeadlineTile(
                            itemIdGenerator.nextId++,
                            context.getString(R.string.purchase_pro_upcoming_title),
                        ),
                        ScreenHolder.BulletPointTile(
                            itemIdGenerator.nextId++,
                            context.getString(R.string.purchase_pro_upcoming_less_distractions),
                            3,
                        )
                    )
                )
            }
            1 -> {
                // Each tile requests its style by index in order, 0 to 4, and index 4 is used only
                // by the optional guarantee tile.
                val bulletIconBuilder = BulletIconBuilder(5)
                // Look 1 passes string resource ids instead of resolved strings. The first four
                // tiles pass 0 as the second resource, and only the guarantee tile passes a real
                // summary.
                items.addAll(
                    listOfNotNull(
                        ScreenHolder.LargeBulletPointTile(
                            itemIdGenerator.nextId++,
                            BulletIconDrawable(
                                context,
                                R.drawable.ic_calendar_24dp,
                                bulletIconBuilder.styleFor(context, 0),
                            ),
                            R.string.purchase_pro_benefit_calendar_and_weather, 0,
                        ),
                        ScreenHolder.LargeBulletPointTile(
                            itemIdGenerator.nextId++,
                            BulletIconDrawable(
                                context,
                                R.drawable.ic_widget_24dp,
                                bulletIconBuilder.styleFor(context, 1),
                            ),
                            R.string.pop_up_pro_benefit_widgets_title, 0,
                        ),
                        ScreenHolder.LargeBulletPointTile(
                            itemIdGenerator.nextId++,
                            BulletIconDrawable(
                                context,
                                R.drawable.ic_heart,
                                bulletIconBuilder.styleFor(context, 2),
                            ),
                            R.string.purchase_pro_benefit_support_development, 0,
                        ),
                        ScreenHolder.HeadlineTile(
                            itemIdGenerator.nextId++,
                            context.getString(R.string.purchase_pro_upcoming_title),
                        ),
                        ScreenHolder.LargeBulletPointTile(
                            itemIdGenerator.nextId++,
                            BulletIconDrawable(
                                context,
                                R.drawable.ic_lotus,
                                bulletIconBuilder.styleFor(context, 3),
                            ),
                            R.string.purchase_pro_upcoming_less_distractions, 0,
                        ),
                        if (itemSource.remoteConfig.getBoolean("purchase_screen_show_satisfaction_guarantee") == true) {
                            // listOfNotNull drops the null branch. Because nextId is only
                            // incremented inside this branch, skipping the tile leaves no gap in
                            // the ids.
                            ScreenHolder.LargeBulletPointTile(
                                itemIdGenerator.nextId++,
                                BulletIconDrawable(
                                    context,
                                    R.drawable.ic_sentiment_satisfied_24dp,
                                    bulletIconBuilder.styleFor(context, 4),
                                ),
                                R.string.purchase_satisfaction_guarantee_title,
                                R.string.purchase_satisfaction_guarantee_summary,
                            )
                        } else {
                            null
                        },
                    )
                )
            }
            // Look 2 has no headline. It adds four tiles that each have a title and a summary,
            // plus the same optional guarantee tile as look 1.
            2 -> {
                val bulletIconBuilder = BulletIconBuilder(5)
                items.addAll(
                    listOfNotNull(
                        ScreenHolder.LargeBulletPointTile(
                            itemIdGenerator.nextId++,
                            BulletIconDrawable(
                                context,
                                R.drawable.ic_calendar_24dp,
                                bulletIconBuilder.styleFor(context, 0),
                            ),
                            R.string.purchase_pro_benefit_plan_your_day_title,
                            R.string.purchase_pro_benefit_plan_your_day_summary,
                        ),
                        ScreenHolder.LargeBulletPointTile(
                            itemIdGenerator.nextId++,
                            BulletIconDrawable(
                                context,
                                R.drawable.ic_brush,
                                bulletIconBuilder.styleFor(context, 1),
                            ),
                            R.string.purchase_pro_benefit_customization_title,
                            R.string.purchase_pro_benefit_customization_summary,
                        ),
                        ScreenHolder.LargeBulletPointTile(
                            itemIdGenerator.nextId++,
                            BulletIconDrawable(
                                context,
                                R.drawable.ic_pop_up,
                                bulletIconBuilder.styleFor(context, 2),
                            ),
                            R.string.purchase_pro_benefit_organized_title,
                            R.string.purchase_pro_benefit_organized_summary,
                        ),
                        ScreenHolder.LargeBulletPointTile(
                            itemIdGenerator.nextId++,
                            BulletIconDrawable(
                                context,
                                R.drawable.ic_heart,
                                bulletIconBuilder.styleFor(context, 3),
                            ),
                            R.string.purchase_pro_benefit_support_development,
                            R.string.purchase_pro_benefit_support_development_summary,
                        ),
                        if (itemSource.remoteConfig.getBoolean("purchase_screen_show_satisfaction_guarantee") == true) {
                            ScreenHolder.LargeBulletPointTile(
                                itemIdGenerator.nextId++,
                                BulletIconDrawable(
                                    context,
                                    R.drawable.ic_sentiment_satisfied_24dp,
                                    bulletIconBuilder.styleFor(context, 4),
                                ),
                                R.string.purchase_satisfaction_guarantee_title,
                                R.string.purchase_satisfaction_guarantee_summary,
                            )
                        } else {
                            null
                        },
                    )
                )
            }
            else -> throw SwitchCaseException(itemSource.remoteConfig.getInt("purchase_screen_bullet_point_look") ?: 0)
        }
        // These tiles follow whichever look was chosen: a headline, two fixed buttons, and an
        // optional help button.
        items.addAll(
            listOfNotNull(
                ScreenHolder.HeadlineTile(
                    itemIdGenerator.nextId++,
                    context.getString(R.string.button_learn_more),
                ),
                ScreenHolder.ButtonTile(
                    itemIdGenerator.nextId++,
                    context.getString(R.string.purchase_pro_button_all_features),
                    ButtonOnClick(itemIdGenerator),
                ),
                ScreenHolder.ButtonTile(
                    itemIdGenerator.nextId++,
                    context.getString(R.string.purchase_pro_button_announcement),
                    AnnouncementOnClick(itemIdGenerator),
                ),
                // A missing flag counts as "help is shown in the sheet", so no button then
                if (itemSource.config.flags.getBoolean("purchase_screen_show_help_in_sheet") ?: true) {
                    null
                } else {
                    // Shown only when the flag is explicitly false.
                    ScreenHolder.ButtonTile(
                        itemIdGenerator.nextId++,
                        context.getString(R.string.button_common_questions),
                        HelpOnClick(itemIdGenerator),
                    )
                },
            )
        )
        // The list is filled before the adapter is attached, so the first layout already sees
        // every tile.
        screenHolder.items.addAll(items)
        recyclerView.adapter = screenHolder
        // Pushes the list below the toolbar and clips it halfway under the toolbar
        val afterMeasure = {
            val headerHeight = view.findViewById<View>(R.id.toolbar_background).height
            val marginTop = headerHeight / 2
            recyclerView.clipBounds = Rect(0, marginTop, recyclerView.width, Int.MAX_VALUE)
            recyclerView.updatePadding(top = headerHeight + recyclerView.paddingTop)
            recyclerView.scrollToPosition(0)
        }
        // If the list is laid out and no new layout is pending, the toolbar height is final and
        // the padding can be applied now. Otherwise it waits for the next layout. For a toolbar
        // 112 px tall, the clip starts at y 56 and the top padding grows by 112.
        if (
            recyclerView.isLaidOut &&
            !recyclerView.isLayoutRequested
        ) {
            afterMeasure()
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // afterMeasure adds the header height to the current top padding, so the
                    // listener removes itself first. That makes it run once, because a second run
                    // would add the height again.
                    view.removeOnLayoutChangeListener(this)
                    afterMeasure()
                }
            })
        }
        // apply returns the motion layout itself, so the insets listener is attached and the
        // rubber-band layout is linked on the same view.
        view.findViewById<MotionLayoutRubberBandChild>(R.id.motion_layout)
            .apply {
                attachInsetsListener(this, PaddingTopSetter)
            }
            .setRubberBandLayout(rubberBandLayout)
    }

    /**
     * Ignores the initial padding and margin and sets the top padding to the inset on every
     * dispatch. Repeated dispatches therefore do not stack up, but any top padding from the layout
     * file is replaced.
     */
    object PaddingTopSetter : (View, InsetsHolder, Rect, Rect) -> Unit {
        override fun invoke(
            view: View,
            insets: InsetsHolder,
            initialPadding: Rect,
            initialMargin: Rect,
        ) {
            view.updatePadding(top = insets.top)
        }
    }
}

// Joins: PurchaseScreen's names for the members the tree holds under others.

private val OverlayHost.containerContext: Context get() = getContext()

/** The purchase sheet's switches are remote config values. */
private val SubscriptionPrefs.flags: RemoteConfig get() = store

/**
 * A missing key stays null. toInt keeps only the low 32 bits, so 4294967296 becomes 0 and would
 * select look 0.
 */
private fun RemoteConfig.getInt(key: String): Int? = getLong(key)?.toInt()

/** The Pro promotion the list shows on top: the current special or welcome offer. */
private val FeaturePreviewManager.promotion: OfferCard? get() = currentOffer()

/**
 * The title is the offer's text, which may be null.
 */
private val OfferCard.title: CharSequence? get() = text

/**
 * Every offer gets the same fixed drawable, whatever the offer is.
 */
private val OfferCard.iconRes: Int get() = R.drawable.ic_niagara_outlined_with_spark

/** The offer's validity; the promotion counts down to its end. */
private val OfferCard.timestamp: LongRange get() = period

/**
 * The end of the range. For a period of 1000..5000 this gives 5000.
 */
private val LongRange.millis: Long get() = last

/**
 * The two-argument form called inside the apply block in init. It forwards to the view's own
 * attachInsetsListener.
 */
private fun attachInsetsListener(view: View, listener: (View, InsetsHolder, Rect, Rect) -> Unit) =
    view.attachInsetsListener(listener)
