/*
 * Turns an active ToolbarItem into three LiveData streams (toolbar color, FAB icon state and
 * expanded visibility) and later tints a FloatingActionButton from the published FAB state.
 * bindState ignores inactive items. It publishes the divider color only when it changes, then
 * builds a FabState from the item's icon and hands it to updateTint. updateTint publishes that
 * state, or null while hidden is set. applyTint reads the current tintLiveData value and asks
 * Companion.resolveTint for an icon and background color pair based on the wallpaper colors. After
 * changing hidden, callers must call updateTint again for observers to see it.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import dralalio.launcher.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeViewModel {
    public static final Companion Companion = new Companion(null);

    public final WallpaperController host;
    public final MutableLiveData<ToolbarState> colorLiveData;
    public final MutableLiveData<FabState> tintLiveData;
    public final MutableLiveData<Boolean> visibilityLiveData;
    /**
     * When true, updateTint publishes null instead of currentTint; setting it alone notifies no
     * observer.
     */
    public boolean hidden;
    /**
     * Last FabState built by bindState, kept even while hidden so a later updateTint can restore
     * it.
     */
    public FabState currentTint;

    public HomeViewModel(WallpaperController host) {
        this.colorLiveData = new MutableLiveData<>();
        this.tintLiveData = new MutableLiveData<>();
        this.visibilityLiveData = new MutableLiveData<>();

        this.host = host;
    }

    public final void bindState(ToolbarItem state) {
        if (!state.isActive()) return;

        ToolbarState newColor = state.getDivider();
        // Comparing before setting keeps observers from being re-notified with an equal value;
        // areEqual also treats two nulls as equal.
        if (!Intrinsics.areEqual(colorLiveData.getValue(), newColor)) {
            colorLiveData.setValue(newColor);
        }

        Drawable image = state.getIcon();
        // An item without an icon yields a null state, which clears the FAB tint stream.
        currentTint = (image == null) ? null : new FabState(image, state.isDismissible());

        updateTint();
        // Unlike the color and tint, visibility is set on every active bind, so its observers fire
        // each time.
        visibilityLiveData.setValue(state.isExpanded());
    }

    public final void applyTint(FloatingActionButton btn, WallpaperColors2 colors) {
        FabState state = tintLiveData.getValue();
        // Nothing is tinted until bindState has published a non-null state.
        if (state == null) return;

        Pair<Integer, Integer> resolved = Companion.resolveTint(state, colors, btn.getContext());
        // A null pair means no wallpaper colors were given, and the button is left as is.
        if (resolved == null) return;

        int iconTint = resolved.getFirst();
        int bgTint = resolved.getSecond();

        Drawable icon = state.image;
        // This mutates the Drawable held by the published FabState, not a copy.
        icon.setTint(iconTint);

        // A zero background color, for example the default from a theme lacking the attribute,
        // leaves the button's current background tint untouched.
        if (bgTint != 0) {
            ViewCompat.setBackgroundTintList(btn, ColorStateList.valueOf(bgTint));
        }
    }

    public final void updateTint() {
        FabState value = currentTint;
        if (hidden) {
            value = null;
        }

        if (!Intrinsics.areEqual(tintLiveData.getValue(), value)) {
            tintLiveData.setValue(value);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the icon color first and the background color second: title text on primary
         * color when blending, otherwise white on the theme's primaryColorAgainstWhite (0 if
         * unset).
         */
        public final Pair<Integer, Integer> resolveTint(FabState state, WallpaperColors2 colors, Context context) {
            if (colors == null) return null;

            if (state.blendInWithBackground) {
                return new Pair<>(colors.titleTextColor, colors.primaryColor);
            }

            TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.primaryColorAgainstWhite});
            try {
                return new Pair<>(
                        ContextCompat.getColor(context, R.color.white),
                        a.getColor(0, 0)
                );
            } finally {
                // Recycling in finally returns the TypedArray even if a color lookup throws.
                a.recycle();
            }
        }
    }
}
