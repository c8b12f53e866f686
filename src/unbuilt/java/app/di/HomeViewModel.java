package app.di;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import dralalio.launcher.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeViewModel {
    public static final Companion Companion = new Companion(null);

    public final WallpaperController host;
    public final MutableValue<ToolbarState> colorLiveData;
    public final MutableValue<FabState> tintLiveData;
    public final MutableValue<Boolean> visibilityLiveData;
    public boolean hidden;
    public FabState currentTint;

    public HomeViewModel(WallpaperController host) {
        this.colorLiveData = new MutableValue<>();
        this.tintLiveData = new MutableValue<>();
        this.visibilityLiveData = new MutableValue<>();

        this.host = host;
    }

    public final void bindState(ToolbarItem state) {
        if (!state.isActive()) return;

        ToolbarState newColor = state.getDivider();
        if (!StringUtils.areEqual(colorLiveData.getValue(), newColor)) {
            colorLiveData.setValue(newColor);
        }

        Drawable image = state.getIcon();
        currentTint = (image == null) ? null : new FabState(image, state.isDismissible());

        updateTint();
        visibilityLiveData.setValue(state.isExpanded());
    }

    public final void applyTint(FloatingActionButton btn, WallpaperColors2 colors) {
        FabState state = tintLiveData.getValue();
        if (state == null) return;

        Pair3<Integer, Integer> resolved = Companion.resolveTint(state, colors, btn.getContext());
        if (resolved == null) return;

        int iconTint = resolved.first;
        int bgTint = resolved.second;

        Drawable icon = state.image;
        icon.setTint(iconTint);

        if (bgTint != 0) {
            ViewTintHelper.setBackgroundTint(btn, ColorStateList.valueOf(bgTint));
        }
    }

    public final void updateTint() {
        FabState value = currentTint;
        if (hidden) {
            value = null;
        }

        if (!StringUtils.areEqual(tintLiveData.getValue(), value)) {
            tintLiveData.setValue(value);
        }
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }

        public final Pair3<Integer, Integer> resolveTint(FabState state, WallpaperColors2 colors, Context context) {
            if (colors == null) return null;

            if (state.shouldBlend) {
                return new Pair3<>(colors.titleTextColor, colors.primaryColor);
            }

            TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.primaryColorAgainstWhite});
            try {
                return new Pair3<>(
                        DrawableUtils.resolveColor(context, R.color.white),
                        a.getColor(0, 0)
                );
            } finally {
                a.recycle();
            }
        }
    }
}
