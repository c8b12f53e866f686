/*
 * Draws a scrollbar handle that shows the current sort section, either as centered text or as a
 * tinted icon. The constructor gets CoinFlipSettings from Koin to choose the paint's typeface and
 * size. It also sets up a 0-to-1 ValueAnimator whose frames go to ScrollbarFadeListener, and it
 * leaves the view invisible. Callers drive the handle through setCurrentSection, which hides the
 * view on null, shows and animates it when a section follows none, and then asks for a redraw;
 * onDraw picks its branch by the section's runtime type.
 */
package dralalio.launcher.scrollbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.di.CoinFlipSettings;
import app.di.ErrorLogger;
import app.di.FontScale;
import app.di.IconSection;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import app.di.ScrollbarFadeListener;
import app.di.SortKey;
import app.di.TextSection;
import kotlin.jvm.internal.Reflection;
import androidx.core.view.ViewCompat;

import dralalio.launcher.R;

import java.util.WeakHashMap;

/**
 * Scrollbar handle that shows the current section label (text or icon).
 *
 * Supports two rendering modes:
 * - TextSection: draws the text centered in the handle
 * - IconSection: draws a tinted icon
 *
 * Animates in when a section is shown after none was.
 */
public final class ScrollbarHandle extends View implements KoinComponent {
    public static final int NO_SECTION = 0;
    /**
     * Runs from 0 to 1 over the press animation time and sends each frame to
     * ScrollbarFadeListener; it is started only when a section appears after none was set.
     */
    public final ValueAnimator animator;
    public float iconSize;
    /**
     * Null means nothing to show: onDraw returns early and the view stays invisible;
     * setCurrentSection compares this field by reference.
     */
    public SortKey section;
    /**
     * Tint for icon sections; a new value takes effect on the next draw, which rebuilds the cached
     * tinted drawable.
     */
    public int sectionColor;
    /**
     * Reused on every text draw, first for the canvas clip bounds and then for the measured text
     * bounds, so onDraw allocates no Rect.
     */
    public final Rect textBounds = new Rect();
    public final Paint textPaint;
    public float handleX;

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public ScrollbarHandle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        Paint paint = new Paint();
        // Uses the view's own scope only if it were a KoinScopeComponent, otherwise Koin's root
        // scope, so CoinFlipSettings must be registered there when the view is built.
        CoinFlipSettings coinFlipSettings = (CoinFlipSettings) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null);
        paint.setAntiAlias(true);
        paint.setTypeface(coinFlipSettings.getFontSet().resolveTypeface(true, false));

        float size = getResources().getDimension(R.dimen.scrollbar_handle_text_size);
        FontScale scale = coinFlipSettings.getFontScale();
        // A missing font scale counts as 1.0, so a 14 px base stays 14 px, while a scale of 1.5
        // would give 21 px.
        float uppercaseScale = (scale != null ? scale.uppercaseScale : 1.0F);
        paint.setTextSize(size * uppercaseScale);

        // Left alignment makes the x passed to drawText the start of the text, which the centering
        // math in onDraw depends on.
        paint.setTextAlign(Paint.Align.LEFT);
        this.textPaint = paint;
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);

        this.setBackgroundResource(R.drawable.circle_dark_white);
        this.setVisibility(View.INVISIBLE);

        Resources resources = context.getResources();
        this.iconSize = resources.getDimension(R.dimen.scrollbar_handle_icon_size);

        int animTime = resources.getInteger(R.integer.scrollbar_animation_time_press);
        this.animator.setDuration(animTime);

        this.animator.addUpdateListener(new ScrollbarFadeListener(this));

        // Set elevation
        float elevation = resources.getDimension(R.dimen.scrollbar_handle_elevation);
        ViewCompat.setElevation(this, elevation);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SortKey drawSection = this.section;

        if (drawSection == null) {
            return;
        }

        if (drawSection instanceof TextSection) {
            String text = ((TextSection) drawSection).getText();
            canvas.getClipBounds(this.textBounds);
            int clipHeight = this.textBounds.height();
            int clipWidth = this.textBounds.width();
            // The clip sizes are read first because this call overwrites textBounds with the
            // text's own bounds.
            this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
            // For a 40 by 40 clip and text bounds 10 wide, 12 tall, left 1 and bottom 2, this
            // gives x = 20 - 5 - 1 = 14 and y = 20 + 6 - 2 = 24.
            float xPos = ((clipHeight / 2.0F) - (this.textBounds.width() / 2.0F)) - this.textBounds.left;
            float yPos = (clipWidth / 2.0F) + (this.textBounds.height() / 2.0F) - this.textBounds.bottom;
            canvas.drawText(text, xPos, yPos, this.textPaint);
        } else if (drawSection instanceof IconSection) {
            IconSection iconSection = (IconSection) drawSection;
            int color = this.sectionColor;

            // Create tinted drawable, cached per color
            Integer lastColor = iconSection.lastColor;
            // The tinted drawable is cached on the IconSection itself and rebuilt only when no
            // color is recorded or the recorded one differs; the Integer is unboxed, so the
            // comparison is numeric.
            if (lastColor == null || lastColor != color) {
                iconSection.lastColor = color;
                Drawable drawable = ErrorLogger.wrapMutableDrawable(iconSection.iconRes);
                drawable.setTintList(null);
                drawable.setTint(color);
                iconSection.drawable = drawable;
            }

            Drawable iconDrawable = iconSection.drawable;

            // Center icon
            float paddedSize = this.iconSize;
            // Centers the icon and shifts it one pixel left: a 48-wide view with a 24 px icon
            // gives a left edge of 11, which is also stored in handleX.
            float iconLeft = (getWidth() - paddedSize) / 2.0F - 1;
            float iconTop = (getHeight() - paddedSize) / 2.0F;
            handleX = iconLeft;
            iconDrawable.setBounds((int) iconLeft, (int) iconTop, (int) (iconLeft + paddedSize), (int) (iconTop + paddedSize));

            iconDrawable.draw(canvas);
        }
    }

    public final void setCurrentSection(SortKey section) {
        SortKey old = this.section;
        // The same reference, including null followed by null, only triggers a redraw and leaves
        // visibility and the animation unchanged.
        if (old == section) {
            this.invalidate();
            return;
        }

        if (section == null) {
            // Hide handle
            this.setVisibility(View.INVISIBLE);
        } else if (old == null) {
            // Show handle - animate in
            this.setVisibility(View.VISIBLE);
            this.animator.start();
        }

        // If transitioning between two non-null sections, don't animate (just update immediately)

        this.section = section;

        this.invalidate();
    }
}
