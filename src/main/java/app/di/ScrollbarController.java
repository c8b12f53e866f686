/*
 * Drives a section-index scrollbar over a RecyclerView: it lays out a vertical bar of equal
 * section slots from window insets and padding, places a round handle beside it, and acts on the
 * chosen section by scrolling the list and filtering the current screen's items. Layout changes
 * arrive through onLayoutChanged and go to updateScrollbarLayout, which sizes and places the bar,
 * picks a label size, fills the label width cache, calls updateHandleBounds and publishes the bar
 * rectangles through dimensions. smoothScrollHandle and updateHandlePosition move the bar and
 * handle by blending targetScrollY, animatedY and targetHandleY with smoothing. Two 0-to-1
 * animators share one duration: one fades the bar as updateVisibilityAnimation decides, and the
 * other drives the press state, with isAnimating true while it runs. State lives in public mutable
 * fields shared with the listeners and runnables built in the constructor, and Handler posts run
 * on the constructing thread's looper.
 */
package app.di;

import kotlin.math.MathKt;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.scrollbar.ScrollbarView;

import java.util.List;

public final class ScrollbarController implements LayoutSettings.LayoutListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Divisor of the exponent in computeBounce; while it is 0 the bounce is off.
     */
    public float flingTension;
    public float textYPosition;
    public float handleBaseX;
    public float lastTouchX;
    /**
     * Y the user is pointing at; the handle follows it and the bar shifts to keep it inside.
     */
    public float targetScrollY;
    /**
     * Height of one section slot: bar height divided by section count.
     */
    public float sectionHeight;
    public boolean isVisible;
    public boolean keepVisible;
    public float indicatorOffsetY;
    public float gestureStartY;
    public boolean isAnimating;
    /**
     * Last visibility passed to the fade animator; null until the first updateVisibilityAnimation
     * call, so that call always animates.
     */
    public Boolean lastVisible;
    public Sections.Section currentSection;
    /**
     * Blend weight between a followed position and targetHandleY, used in smoothScrollHandle and
     * to scale the bounce while the press animation runs.
     */
    public float smoothing;
    /**
     * Lowest Y the bar may reach: window height minus the bottom system inset, never above
     * gestureStartY.
     */
    public float maxTouchY;
    public float dragOffset;
    public float viewWidth;
    public float lineHeight;
    public float lastTouchY;
    /**
     * Horizontal inset that keeps the bar clear of the side system inset (left in RTL, right
     * otherwise).
     */
    public float contentOffset;
    public float handleLength;
    /**
     * Current top of the bar; it matches targetHandleY at rest and moves off it while visible.
     */
    public float animatedY;
    public float indicatorOffsetX;
    /**
     * Resting top of the bar worked out in updateScrollbarLayout.
     */
    public float targetHandleY;
    /**
     * Top padding passed as the offset to scrollToPositionWithOffset, so a section's first item
     * lands below it.
     */
    public int scrollOffset;
    public boolean isTouching;
    /** The show/hide fade's progress, 0 hidden to 1 shown (FractionUpdateListener). */
    public float lastTouchOffset;
    public final ScrollbarView scrollbarView;
    public final ScrollbarHandle handle;
    public final TileGridController recyclerHolder;
    public final ResultHandler resultHandler;
    public final LayoutSettings overlayState;
    public final CoinFlipSettings themeProvider;
    public final NetworkStatus sectionPresenter;
    public final Context context;
    public final Resources resources;
    public final GestureHelper gestureHelper;
    public final float scrollbarWidth;
    public final float pressedOffset;
    public final float handleMargin;
    public final float handleDiameter;
    public final float handleRadius;
    public final float defaultTextSize;
    public final float fallbackTextSize;
    public final Paint labelPaint;
    public final float textScale;
    public final TextWidthCache textWidthCache;
    /**
     * 1 is the idle state set on creation, on hide, and when polling finds no section.
     */
    public int currentState;
    /**
     * Index of the highlighted section slot; -1 means none.
     */
    public int activeIndex;
    public RectF handleRect;
    public RectF gestureRect;
    public final ValueAnimator visibilityAnimator;
    public final ValueAnimator pressAnimator;
    public List<Sections.Section> sections;
    public final Handler handler;
    public final Runnable pollRunnable;
    /**
     * Written only while observers are attached; dimensions exposes the same object read-only.
     */
    public final MutableLiveData<Dimensions> sectionLiveData;
    public final LiveData<Dimensions> dimensions;

    public ScrollbarController(ScrollbarView scrollbarView, ScrollbarHandle handle,
            TileGridController recyclerHolder, ResultHandler resultHandler,
            LayoutSettings overlayState, CoinFlipSettings themeProvider,
            NetworkStatus sectionPresenter, ScrollbarConfig config) {
        this.scrollbarView = scrollbarView;
        this.handle = handle;
        this.recyclerHolder = recyclerHolder;
        this.resultHandler = resultHandler;
        this.overlayState = overlayState;
        this.themeProvider = themeProvider;
        this.sectionPresenter = sectionPresenter;
        this.context = scrollbarView.getContext();
        this.resources = scrollbarView.getResources();
        this.gestureHelper = new GestureHelper(this.context, new LockGestureListener(config.item));
        this.scrollbarWidth = this.resources.getDimension(R.dimen.scrollbar_width);
        this.pressedOffset = this.resources.getDimension(R.dimen.scrollbar_pressed_offset);
        this.handleMargin = this.resources.getDimension(R.dimen.scrollbar_handle_margin);
        this.handleDiameter = this.resources.getDimension(R.dimen.scrollbar_handle_diameter);
        // Used to center the handle vertically on its computed Y.
        this.handleRadius = this.handleDiameter / 2.0f;
        this.defaultTextSize = this.resources.getDimensionPixelSize(R.dimen.scrollbar_text_size);
        this.fallbackTextSize = this.resources.getDimensionPixelSize(R.dimen.scrollbar_fallback_text_size);
        Paint paint = new Paint();
        paint.setColor(scrollbarView.getTextColorOnWallpaper());
        paint.setAntiAlias(true);
        paint.setTypeface(themeProvider.getFontSet().resolveTypeface(true, false));
        int textShadowColorOnWallpaper = scrollbarView.getTextShadowColorOnWallpaper();
        // The shadow layer is added only for a shadow color that is not fully transparent.
        if (Color.alpha(textShadowColorOnWallpaper) > 0) {
            paint.setShadowLayer(this.resources.getInteger(R.integer.shadow_radius), 0.0f,
                    this.resources.getInteger(R.integer.shadow_dy), textShadowColorOnWallpaper);
        }
        this.labelPaint = paint;
        FontScale fontScale = themeProvider.getFontScale();
        // No font scale means labels are measured at 1x.
        this.textScale = fontScale != null ? fontScale.scale : 1.0f;
        this.textWidthCache = new TextWidthCache();
        this.currentState = 1;
        this.activeIndex = -1;
        this.handleRect = new RectF();
        this.gestureRect = new RectF();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(this.resources.getInteger(R.integer.scrollbar_animation_time_press));
        animator.addUpdateListener(new FractionUpdateListener(this, animator));
        this.visibilityAnimator = animator;
        ValueAnimator animator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator2.setDuration(this.resources.getInteger(R.integer.scrollbar_animation_time_press));
        animator2.addUpdateListener(new ScrollbarAnimatorListener(this, animator2, 1));
        // isAnimating brackets the press animation so computeBounce scales by smoothing only
        // during it; the final invalidate redraws the settled state.
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ScrollbarController controller = ScrollbarController.this;
                controller.isAnimating = false;
                controller.scrollbarView.invalidate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ScrollbarController.this.isAnimating = true;
            }
        });
        this.pressAnimator = animator2;
        this.sections = CollectionsKt.emptyList();
        // Bound to the constructing thread's looper, so posted runnables run there.
        this.handler = new Handler(Looper.myLooper());
        this.pollRunnable = new PollTask(this, 5);
        this.sectionLiveData = new MutableLiveData<>();
        this.dimensions = this.sectionLiveData;
    }

    /**
     * Does nothing unless the bar is visible. With accepted, the press animation is played back;
     * otherwise drag and bounce are zeroed and the bar snaps straight to its resting top. In both
     * cases the highlight and current section are cleared, list animations are turned back on, the
     * fade-out starts and a toolbar action is posted to run later on the looper.
     */
    public final void hideScrollbar(boolean accepted) {
        boolean z = this.isVisible;
        if (!z) {
            return;
        }

        this.currentState = 1;
        if (accepted) {
            this.pressAnimator.reverse();
        } else {
            this.dragOffset = 0.0f;
            this.flingTension = 0.0f;
            this.animatedY = this.targetHandleY;
            updateHandleBounds(true);
        }

        this.activeIndex = -1;
        setCurrentSection(null);
        this.recyclerHolder.setAnimationsEnabled(true);
        this.isVisible = false;
        updateVisibilityAnimation();
        this.handler.post(new ToolbarHideAction(this, 1));
    }

    @Override
    public void onTopPaddingChanged() {
    }

    @Override
    public void onLayoutChanged(LayoutSettings state) {
        this.scrollOffset = state.topPadding;
        // The side inset is taken from the edge the bar is drawn against.
        this.contentOffset = Delay.isRtl ? state.systemInsets.left : state.systemInsets.right;
        updateScrollbarLayout();
    }

    @Override
    public void onImeInsetChanged(LayoutSettings state) {
    }


    /**
     * While visible, the bar moves only when targetScrollY leaves it: above the top, the top
     * follows the target (not above gestureStartY); below the bottom, the bottom follows it (not
     * below maxTouchY); each is blended with targetHandleY. Example: smoothing 0.5, target 100,
     * gestureStartY 50, targetHandleY 300 gives animatedY 200. While hidden, animatedY eases
     * toward rest, so 200 moves to 250.
     */
    public final void smoothScrollHandle(boolean allowDrag) {
        if (this.isVisible) {
            float f = this.targetScrollY;
            float f2 = this.animatedY;
            if (f < f2) {
                float newY = RangesKt.coerceAtLeast(f, this.gestureStartY);
                this.animatedY = (newY * this.smoothing) + ((1.0f - this.smoothing) * this.targetHandleY);
                updateHandleBounds(allowDrag);
            } else if (f > this.handleLength + f2) {
                float newY = RangesKt.coerceAtMost(f, this.maxTouchY);
                this.animatedY = ((newY - this.handleLength) * this.smoothing) + ((1.0f - this.smoothing) * this.targetHandleY);
                updateHandleBounds(allowDrag);
            }

        } else {
            float f3 = this.animatedY;
            this.animatedY = (f3 * this.smoothing) + ((1.0f - this.smoothing) * this.targetHandleY);


            updateHandleBounds(allowDrag);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Bar region in window pixels: rightRect is the bar's own bounds and leftRect is the same size
     * moved to x 0; both rects are compared for equality and hashed with the usual 31 multiplier.
     */
    public static final class Dimensions {
        public final Rect leftRect;
        public final Rect rightRect;

        public Dimensions(Rect leftRect, Rect rightRect) {
            this.leftRect = leftRect;
            this.rightRect = rightRect;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Dimensions)) {
                return false;
            }
            Dimensions that = (Dimensions) other;
            if (!Intrinsics.areEqual(this.leftRect, that.leftRect)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rightRect, that.rightRect)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return rightRect.hashCode() + (leftRect.hashCode() * 31);
        }

        @Override
        public String toString() {
            return new StringBuilder("Dimensions(left=").append(leftRect).append(", right=").append(rightRect).append(')').toString();
        }
    }

    @Override
    public void onPaddingChanged() {
    }

    /**
     * Without a current section it resets the state and returns without re-posting pollRunnable. A
     * section with index -1 asks the dock to show home and finishes the handler if that returns
     * false. Any other section switches the dock screen, scrolls the list to it, shows only items
     * whose default state equals the section item and redraws the whole screen range. List
     * animations stay on only if the dock is attached and the screen switch returned true.
     * pollRunnable is then re-posted 64 ms later.
     */
    public final void pollSectionState() {
        boolean shouldAnimate = true;
        Sections.Section section = this.currentSection;
        if (section == null) {
            this.currentState = 1;
            return;
        } else {
            if (this.isVisible) {
                ResultHandler resultHandler = this.resultHandler;
                boolean isScrollEndSection = section.index == -1;

                if (isScrollEndSection) {
                    if (!resultHandler.dockLayout.showHome()) {
                        resultHandler.finish();
                    }
                } else {
                    shouldAnimate = resultHandler.dockLayout.attached && resultHandler.dockLayout.switchScreen(resultHandler.dockLayout.getAnimation());
                    scrollToSection(section.index);

                    SortKey sectionItem = section.item;

                    Screen screenHolder = resultHandler.screen;
                    if (screenHolder != null) {
                        Iterable<ListItem2> items = screenHolder.getItems();
                        if (items != null) {
                            for (ListItem2 listItem2 : items) {
                                listItem2.setVisible(Intrinsics.areEqual(listItem2.getDefaultState(), sectionItem));
                            }
                        }
                    }
                    DockLayout dockLayout = resultHandler.dockLayout;
                    dockLayout.adapterHelper.notifyItemRangeChanged(0, dockLayout.getCurrentScreen().getItems().size());
                }
                this.recyclerHolder.setAnimationsEnabled(shouldAnimate);
            }
        }
        this.handler.postDelayed(this.pollRunnable, 64L);
    }

    /**
     * Returns 2^(-4·t²/flingTension): with tension 1, t 0 gives 1 and t 0.5 gives 0.5. The sign
     * flips in RTL and the value is scaled by smoothing during the press animation; it is 0 when
     * tension is 0 or when the bar is neither visible nor animating.
     */
    public final float computeBounce(float time) {
        if (this.flingTension == 0.0f || !(this.isAnimating || this.isVisible)) {
            return 0.0f;
        }
        float bounce = (float) Math.pow(2.0d, 1.0d / this.flingTension * (-4.0f * time * time));
        if (Delay.isRtl) {
            bounce = -bounce;
        }
        return this.isAnimating ? bounce * this.smoothing : bounce;
    }

    public final void scrollToSection(int position) {
        // Only a LinearLayoutManager is scrolled; with any other layout manager the call does
        // nothing.
        RecyclerView.LayoutManager manager = this.recyclerHolder.getRecyclerView().getLayoutManager();
        LinearLayoutManager layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, this.scrollOffset);
        }
    }

    public final void setCurrentSection(Sections.Section section) {
        this.currentSection = section;
        this.sectionPresenter.refresh(this.scrollbarView);
        ScrollbarHandle scrollbarHandle = this.handle;
        // A null section clears the handle's label.
        scrollbarHandle.setCurrentSection(section != null ? section.item : null);
    }

    /**
     * With no sections the bounds and text metrics are kept as they were and only the optional
     * invalidate runs. Otherwise the slot height and the offsets that center labels and the
     * indicator line inside a slot are rebuilt, e.g. a 260 px bar with 26 sections gives 10 px
     * slots.
     */
    public final void updateHandleBounds(boolean b) {
        if (!this.sections.isEmpty()) {
            // The bar hugs the end edge (start edge in RTL), inset by contentOffset.
            this.handleRect = new RectF(Delay.isRtl ? this.contentOffset : this.viewWidth - this.contentOffset - this.scrollbarWidth, this.animatedY, Delay.isRtl ? this.scrollbarWidth + this.contentOffset : this.viewWidth - this.contentOffset, this.animatedY + this.handleLength);
            this.sectionHeight = this.handleRect.height() / ((float) this.sections.size());
            this.textYPosition = (this.sectionHeight - (this.labelPaint.descent() - this.labelPaint.ascent())) / 2.0f;
            this.indicatorOffsetY = (this.sectionHeight - this.lineHeight) / 2.0f;
            this.indicatorOffsetX = (this.scrollbarWidth - this.lineHeight) / 2.0f;
            this.handleBaseX = this.handleRect.left;
        }
        if (b) {
            this.scrollbarView.invalidate();
        }
    }

    public final void updateHandlePosition() {
        // The handle sits beside the bar's center line, pushed outward by dragOffset and the
        // margin; in LTR its diameter is also subtracted so its right edge faces the bar.
        this.handle.setX(Delay.isRtl ? this.handleBaseX + (this.handleRect.width() / 2.0f) + this.dragOffset + this.handleMargin : this.handleBaseX + (this.handleRect.width() / 2.0f) - this.dragOffset - this.handleMargin - this.handleDiameter);
        View view = this.handle;
        float slotHeight = this.handleRect.height() / ((float) this.sections.size());
        float sectionCenter = ((((float) this.activeIndex) + 0.5f) * slotHeight) + this.handleRect.top;

        // Within half a section of the active one the handle eases toward its center on a cubic curve
        float offset = (this.targetScrollY - sectionCenter) / slotHeight;
        float handleY;
        if (offset > 0.5f || offset < -0.5f) {
            handleY = this.targetScrollY;
        } else {
            // At offset 0.25 the handle sits 0.0625 slots below center; at ±0.5 the curve gives
            // exactly targetScrollY, so the two branches meet without a jump.
            handleY = ((float) Math.pow(offset * 2.0f, 3.0d) / 2.0f * slotHeight) + sectionCenter;
        }
        view.setY(handleY - this.handleRadius);
        this.handle.invalidate();
    }

    public final void updateScrollbarLayout() {
        if (!this.sections.isEmpty()) {
            // Touch range is the window minus the top and bottom system insets.
            this.gestureStartY = this.overlayState.systemInsets.top;
            this.maxTouchY = RangesKt.coerceAtLeast(this.overlayState.height - this.overlayState.systemInsets.bottom, this.gestureStartY);
            float deadzone = this.resources.getDimension(R.dimen.scrollbar_gesture_deadzone_x);
            // Strip along the bottom gesture inset, indented horizontally by the dead zone and
            // open-ended downward.
            this.gestureRect = new RectF(deadzone, this.overlayState.height - this.overlayState.gestureInsets.bottom, this.viewWidth - deadzone, Float.MAX_VALUE);

            int sectionCount = this.sections.size();
            float f = this.resources.getDimension(R.dimen.scrollbar_max_section_size) * ((float) sectionCount);
            int desiredHandleLength = MathKt.roundToInt(f);
            int minHandleLength = (int) (this.maxTouchY - this.gestureStartY);
            // Bar length is section count times the maximum slot size, kept between half and all
            // of the touch range. Example: 26 sections of 20 px give 520; with a 1800 px range it
            // is raised to 900.
            float f5 = this.handleLength = RangesKt.coerceIn(desiredHandleLength, minHandleLength / 2, minHandleLength);
            float textSize = this.defaultTextSize;
            // If the bar cannot fit every section at the default size (e.g. 26 × 14 = 364 px), the
            // fallback size is used.
            if (!(f5 >= ((float) sectionCount) * textSize * this.textScale)) {
                textSize = this.fallbackTextSize;
            }

            // A size change empties the width cache so the loop below measures again; lineHeight
            // is 1.2 times the unscaled size.
            if (this.labelPaint.getTextSize() != textSize * this.textScale) {
                this.labelPaint.setTextSize(textSize * this.textScale);
                this.textWidthCache.widths.clear();
                this.textWidthCache.maxWidth = 0.0f;
                this.lineHeight = textSize * 1.2f;
            }
            TextWidthCache textWidthCache = this.textWidthCache;
            List list = this.sections;
            Paint paint = this.labelPaint;
            // Widths are measured only when the cache is empty, and only for text sections,
            // keeping the widest.
            if (textWidthCache.widths.isEmpty() && !list.isEmpty()) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    SortKey item = ((Sections.Section) list.get(i)).item;
                    if (item instanceof TextSection) {
                        float textWidth = paint.measureText(((TextSection) item).getText());

                        textWidthCache.widths.put(item, textWidth);
                        textWidthCache.maxWidth = Math.max(textWidthCache.maxWidth, textWidth);
                    }
                }
            }
            float topPadding = this.overlayState.topPadding * 1.1f;
            float max = this.context.getResources().getDimension(R.dimen.scrollbar_min_bottom_padding);
            float handleTop = this.gestureStartY + topPadding;
            float handleBottom = RangesKt.coerceAtMost(this.overlayState.height - max, this.maxTouchY);
            float f11;
            // If the bar fits between the padded top and the bottom limit, it is centered there,
            // e.g. (200 + 1700 − 900) / 2 = 500. Otherwise its bottom is pinned to the limit (not
            // above gestureStartY), and if the space above is not larger than the space below it
            // is centered in the full touch range instead.
            if (handleTop + this.handleLength > handleBottom) {
                f11 = RangesKt.coerceAtLeast(handleBottom - this.handleLength, this.gestureStartY);
                if (!(f11 - this.gestureStartY > this.maxTouchY - (f11 + this.handleLength))) {
                    f11 = (this.gestureStartY + this.maxTouchY - this.handleLength) / 2;
                }
            } else {
                f11 = (handleTop + handleBottom - this.handleLength) / 2;
            }
            this.targetHandleY = f11;
            // A visible bar keeps its current position and eases there through smoothScrollHandle.
            if (!this.isVisible) {
                this.animatedY = this.targetHandleY;
            }

            updateHandleBounds(true);
            if (this.sectionLiveData.hasObservers()) {
                Rect rect = new Rect();
                // Rounded outward to whole pixels; the left copy keeps the same width and top but
                // starts at x 0.
                new RectF(this.handleBaseX, this.targetHandleY, this.viewWidth, this.targetHandleY + this.handleLength).roundOut(rect);
                Rect rect2 = new Rect(rect);
                rect2.offsetTo(0, rect2.top);
                this.sectionLiveData.setValue(new Dimensions(rect2, rect));
            }
        } else {
            if (this.sectionLiveData.hasObservers()) {
                // Observers receive null when there are no sections to show.
                this.sectionLiveData.setValue(null);
            }
            this.scrollbarView.invalidate();
        }
    }

    public final void updateVisibilityAnimation() {
        // The bar counts as shown only if it has sections, whichever flag is set.
        boolean newState = (this.isVisible || this.keepVisible) && !this.sections.isEmpty();
        Boolean bool = this.lastVisible;
        if (bool == null || !Intrinsics.areEqual(bool, newState)) {
            this.lastVisible = newState;
            if (newState) {
                // A fade-out still running is reversed rather than restarted, so the bar turns
                // back from its current alpha.
                if (this.visibilityAnimator.isRunning()) {
                    this.visibilityAnimator.reverse();
                } else {
                    this.visibilityAnimator.start();
                }
            } else {
                this.visibilityAnimator.reverse();
            }
        }
    }
}
