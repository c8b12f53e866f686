/*
 * Keeps home-screen layout state (screen density, window insets, toolbar sizes and header
 * visibility flags) and derives the top padding of the favourites area from it. The flags are read
 * from SharedPreferences at construction and re-read when the instance, registered as the
 * preference listener, is told a key changed. Each such change re-clamps the stored padding
 * through computeFavoritesTopPadding and saves it through setFavoritesTopPadding. That method
 * persists the padding as a ratio and notifies every registered LayoutListener.
 */
package app.di;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import dralalio.launcher.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LayoutSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Companion Companion = new Companion(null);

    private static final int PADDING_MARGIN = 8;
    public final Context context;
    public final FeedRepository host;
    /**
     * A copy-on-write list, so the notification loop walks a snapshot and listeners may be added
     * or removed while it runs.
     */
    public final List<LayoutListener> listeners;
    /**
     * Passes insets through unchanged and does nothing on prepare or end.
     */
    public final WindowInsetsAnimationCompat.Callback layoutAdapter;
    public final SharedPreferences preferences;
    public int toolbarHeight;
    public int toolbarMarginVertical;
    public boolean showClock;
    public boolean weatherEnabled;

    public boolean swapClockWithWidget;
    public int spacing;
    public float density;
    public int topPadding;
    public int imeBottom;

    public Insets systemInsets;
    public Insets gestureInsets;
    public int favoritesTopPadding;
    public boolean showCalendar;
    public int height;
    public boolean showBattery;

    public WindowInsetsCompat windowInsets;

    public LayoutSettings(Context context, SharedPreferences preferences, IconShapeManager clipboardStore, FeedRepository host) {
        super();
        this.context = context;
        this.preferences = preferences;
        this.host = host;
        this.listeners = new CopyOnWriteArrayList<>();
        final Resources resources = context.getResources();
        this.density = resources.getDisplayMetrics().density;
        // Insets start at zero on every side, so padding bounds ignore system bars until real
        // insets are assigned.
        this.systemInsets = Insets.NONE;
        this.gestureInsets = this.systemInsets;
        // These defaults must match the ones used in onSharedPreferenceChanged, or a key's value
        // would differ depending on which path read it.
        this.showClock = preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true);
        this.showCalendar = preferences.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", true);
        this.showBattery = preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false);
        this.weatherEnabled = preferences.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false);
        this.swapClockWithWidget = preferences.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false);
        this.layoutAdapter = new LayoutAdapterCallback();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    public final int getDefaultTopPadding() {
        // Clamps topPadding into the range between the two dimension resources; for example, with
        // bounds of 100 to 300 px, 50 becomes 100 and 400 becomes 300.
        return RangesKt.coerceIn(this.topPadding, DimenUtils.getDimenPx(this.context, R.dimen.favorites_top_padding_min_default), DimenUtils.getDimenPx(this.context, R.dimen.home_screen_top_padding_max));
    }

    public final void setFavoritesTopPadding(int i) {
        this.favoritesTopPadding = i;
        // The padding is saved relative to the default rather than in pixels: 150 px against a
        // default of 100 px is stored as 1.5.
        float defaultTopPadding = ((float) this.favoritesTopPadding) / ((float) getDefaultTopPadding());
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", defaultTopPadding);
        edit.apply();
        // The preference write above is applied before listeners run; it also re-enters
        // onSharedPreferenceChanged, but that key falls to the default branch, so no loop occurs.
        for (LayoutListener onPaddingChanged : this.listeners) {
            onPaddingChanged.onPaddingChanged();
        }
    }

    public final int getToolbarOffset() {
        // Combines the toolbar's vertical margin with the toolbar padding dimension.
        return this.toolbarMarginVertical + DimenUtils.getDimenPx(this.context, R.dimen.toolbar_padding_size);
    }

    /**
     * Clamps a requested padding between a minimum chosen by header rows and the usable screen
     * height.
     */
    public final int computeFavoritesTopPadding(int i) {
        boolean z = this.showClock;
        boolean z2 = this.showCalendar || this.showBattery || this.weatherEnabled;
        // The minimum depends on how many header rows (clock, info line) are visible.
        int i2 = (!this.swapClockWithWidget && (z || z2)) ? (z && z2) ? R.dimen.favorites_top_padding_min_default : R.dimen.favorites_top_padding_min_single_row : R.dimen.favorites_top_padding_min;
        int dimenPx = DimenUtils.getDimenPx(this.context, i2);
        // The usable height subtracts the larger of the system and gesture top insets and the
        // system bottom inset: height 2000, tops 80 and 60, bottom 40 gives 1880.
        int max = (this.height - Math.max(this.systemInsets.top, this.gestureInsets.top)) - this.systemInsets.bottom;
        // Raising max to the minimum keeps the range non-empty, since Kotlin's coerceIn throws
        // when the minimum exceeds the maximum.
        if (max < dimenPx) {
            max = dimenPx;
        }
        return RangesKt.coerceIn(i, dimenPx, max);
    }

    public final int getMinimumSidePadding() {
        // Converts 8 dp to pixels, truncating, then adds the larger of the top system inset and
        // the toolbar height; at density 2.75 the first part is 22 px.
        return (int) (PADDING_MARGIN * this.density) + Math.max(this.systemInsets.top, this.toolbarHeight);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key is ignored, and so is any key not listed in the switch.
        if (str != null) {
            switch (str) {
                case "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET":
                    this.swapClockWithWidget = sharedPreferences.getBoolean(str, false);
                    // Turning the swap on shrinks the padding by the widget tile's height, or by 0
                    // when there is no tile or no height, then re-clamps it: 600 with a 250 px
                    // tile gives 350 before clamping. Turning it off resets the padding to the
                    // default.
                    if (this.swapClockWithWidget) {
                        WidgetTile tilePosition = this.host.getGroupFeed().getTile();
                        Integer height;
                        setFavoritesTopPadding(computeFavoritesTopPadding(this.favoritesTopPadding - ((tilePosition == null || (height = tilePosition.getHeightPx()) == null) ? 0 : height.intValue())));
                        return;
                    }
                    setFavoritesTopPadding(getDefaultTopPadding());
                    return;
                case "dralalio.launcher.key.SHOW_CALENDAR":
                    this.showCalendar = sharedPreferences.getBoolean(str, true);
                    // The current padding is re-clamped because the minimum in
                    // computeFavoritesTopPadding depends on which header rows are visible.
                    setFavoritesTopPadding(computeFavoritesTopPadding(this.favoritesTopPadding));
                    return;
                case "dralalio.launcher.key.SHOW_CLOCK":
                    this.showClock = sharedPreferences.getBoolean(str, true);
                    setFavoritesTopPadding(computeFavoritesTopPadding(this.favoritesTopPadding));
                    return;
                case "dralalio.launcher.key.SHOW_BATTERY":
                    this.showBattery = sharedPreferences.getBoolean(str, false);
                    setFavoritesTopPadding(computeFavoritesTopPadding(this.favoritesTopPadding));
                    return;
                case "dralalio.launcher.key.WEATHER_ENABLED":
                    this.weatherEnabled = sharedPreferences.getBoolean(str, false);
                    setFavoritesTopPadding(computeFavoritesTopPadding(this.favoritesTopPadding));
                    return;
                default:
                    break;
            }
        }
    }

    private final class LayoutAdapterCallback extends WindowInsetsAnimationCompat.Callback {

        LayoutAdapterCallback() {
            super(0);
        }

        @Override
        public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> adapters) {
            return insets;
        }

        @Override
        public void onPrepare(WindowInsetsAnimationCompat layoutAdapter) {
        }

        @Override
        public void onEnd(WindowInsetsAnimationCompat layoutAdapter) {
        }
    }

    /** The height of the clock area above the favourites (the favourites' top padding). */
    public final int getClockHeight() {
        return this.favoritesTopPadding;
    }

    /**
     * Of these callbacks, this class only invokes onPaddingChanged.
     */
    public interface LayoutListener {
        void onImeInsetChanged(LayoutSettings layoutSettings);

        void onTopPaddingChanged();

        void onLayoutChanged(LayoutSettings layoutSettings);

        void onPaddingChanged();
    }

    public static final class Companion {
        /**
         * Companion has no members, and the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
