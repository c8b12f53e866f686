/*
 * Publishes launcher state to two external receiver packages as SEND_VAR broadcasts, each carrying
 * an extension name, a variable name and a value. The constructor registers one package listener
 * per receiver with the intent listener, observes the settings source's screen data and subscribes
 * to wallpaper changes. Those callbacks then reach sendScreen, sendTextColor, sendThemeColor or
 * the media-player broadcast in onEvent. Every send first checks the two receivers' enabled flags
 * and does nothing while both are false. When either receiver becomes enabled,
 * sendInitialVariables pushes the current screen mode and text colour, so the receiver starts with
 * current values.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import dralalio.launcher.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KustomVariableBroadcaster implements WallpaperController.ChangeListener, ActivityCallbacks, HomeModeHandler {
    public static final AtAGlanceInfo Companion;
    public final Context context;
    public final ActivityHooks dataStore;
    /**
     * Each receiver's enabled flag is set by its own enable(); the send methods broadcast only
     * while at least one of the two flags is true.
     */
    public final WallpaperReceiver orgKustomWallpaperReceiver;
    public final WidgetReceiver orgKustomWidgetReceiver;
    public final DockLayout settingsSource;

    /**
     * All fields are assigned before anything is registered, so callbacks reached from the
     * registered listeners find the receivers, settings source and wallpaper controller already
     * set.
     */
    public KustomVariableBroadcaster(SevenDependencyService intentListener, Context context, ActivityHooks dataStore, DockLayout settingsSource, WallpaperController wallpaperChangeNotifier) {

        this.context = context;
        this.dataStore = dataStore;
        this.settingsSource = settingsSource;
        this.wallpaperController = wallpaperChangeNotifier;
        this.orgKustomWallpaperReceiver = new WallpaperReceiver();
        this.orgKustomWidgetReceiver = new WidgetReceiver();

        intentListener.addListener(this.orgKustomWallpaperReceiver);
        intentListener.addListener(this.orgKustomWidgetReceiver);

        settingsSource.screenData.observeForever(new ChangeObserver(this, 0));

        wallpaperController.addOnChangeListener(this);
    }

    /**
     * Value sent is -1 for a null mode; otherwise WhenMappings picks the case. Ordinal 1 gives
     * case 1 and value 0, ordinal 2 gives case 2 and value 1, and any other ordinal reads a zero
     * entry, falls to the default and sends 2.
     */
    public final void sendScreen(HomeMode homeMode) {

        if (this.orgKustomWallpaperReceiver.enabled || this.orgKustomWidgetReceiver.enabled) {
            Intent intent = new Intent("org.kustom.action.SEND_VAR");
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
            intent.putExtra("org.kustom.action.VAR_NAME", "screen");
            // -1 is sent when no screen mode is known
            int variableValue = -1;
            if (homeMode != null) {
                switch (WhenMappings.$EnumSwitchMapping$0[homeMode.ordinal()]) {
                    case 1:
                        variableValue = 0;
                        break;
                    case 2:
                        variableValue = 1;
                        break;
                    default:
                        variableValue = 2;
                        break;
                }
            }
            intent.putExtra("org.kustom.action.VAR_VALUE", variableValue);
            this.context.sendBroadcast(intent);
        }
    }

    /**
     * The colour comes from the backgroundColor attribute of the context passed in, but the
     * broadcast goes out through the stored context; the resolved colour is converted with
     * AppUtils.toHexColor before sending.
     */
    public final void sendThemeColor(Context context) {
        if (this.orgKustomWallpaperReceiver.enabled || this.orgKustomWidgetReceiver.enabled) {
            Intent intent = new Intent("org.kustom.action.SEND_VAR");
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
            intent.putExtra("org.kustom.action.VAR_NAME", "theme-color");
            intent.putExtra("org.kustom.action.VAR_VALUE", AppUtils.toHexColor(ThemeAttributes.resolveAttrColor(context, R.attr.backgroundColor, null, false, 6)));
            this.context.sendBroadcast(intent);
        }
    }

    @Override
    public void onHomeModeChanged(HomeMode homeMode) {
        sendScreen(homeMode);
    }

    @Override
    public void onColorsUpdated() {
        // The text style follows the wallpaper's colours and the dark text mode.
        sendTextColor(this.wallpaperController.getExtrasThemeRes());
    }

    @Override
    public void onDarkTextModeApplied() {
        sendTextColor(this.wallpaperController.getExtrasThemeRes());
    }

    @Override
    public void onDarkTextChanged() {
    }

    /**
     * The media-player variable is sent as a boolean extra, unlike the integer screen value and
     * the converted colour values.
     */
    public void onEvent(boolean mediaPlaying) {

        if (this.orgKustomWallpaperReceiver.enabled || this.orgKustomWidgetReceiver.enabled) {
            Intent intent = new Intent("org.kustom.action.SEND_VAR");
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
            intent.putExtra("org.kustom.action.VAR_NAME", "media-player");
            intent.putExtra("org.kustom.action.VAR_VALUE", mediaPlaying);
            this.context.sendBroadcast(intent);
        }
    }

    public static final class AtAGlanceInfo {
        public AtAGlanceInfo(DefaultConstructorMarker marker) {
        }
    }

    static {
        Companion = new AtAGlanceInfo(null);
    }

    @Override
    public void onComplete() {
        sendTextColor(this.wallpaperController.getExtrasThemeRes());
    }

    @Override
    public void unregisterListener() {
    }

    public void onDestroy() {
    }

    /**
     * Despite its name, the argument is a style resource. It is applied to a fresh theme built
     * from the stored context's resources, textColorOnWallpaper is resolved there following
     * references, and its data word is sent as the colour; building a new theme on each call keeps
     * styles from earlier calls from stacking up.
     */
    public final void sendTextColor(int textColor) {

        if (this.orgKustomWallpaperReceiver.enabled || this.orgKustomWidgetReceiver.enabled) {
            Intent intent = new Intent("org.kustom.action.SEND_VAR");
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
            intent.putExtra("org.kustom.action.VAR_NAME", "text-color");

            // The given value is a theme style; the colour is read from that theme
            TypedValue typedValue = new TypedValue();
            Resources resources = this.context.getResources();
            Resources.Theme newTheme = resources.newTheme();
            newTheme.applyStyle(textColor, true);
            newTheme.resolveAttribute(R.attr.textColorOnWallpaper, typedValue, true);

            intent.putExtra("org.kustom.action.VAR_VALUE", AppUtils.toHexColor(typedValue.data));
            this.context.sendBroadcast(intent);
        }
    }

    final class WallpaperReceiver extends SevenDependencyService.PackageListener {
        public WallpaperReceiver() {
            super("org.kustom.wallpaper");
        }

        @Override
        public void enable() {
            // The flag is set before sending because every send method returns early while both
            // flags are false, so the receiver is brought up to date at once.
            this.enabled = true;
            KustomVariableBroadcaster.sendInitialVariables(KustomVariableBroadcaster.this);
        }
    }

    final class WidgetReceiver extends SevenDependencyService.PackageListener {
        public WidgetReceiver() {
            super("org.kustom.widget");
        }

        @Override
        public void enable() {
            this.enabled = true;
            KustomVariableBroadcaster.sendInitialVariables(KustomVariableBroadcaster.this);
        }
    }

    /**
     * Runs on each enable, so enabling both receivers sends the screen and text colour twice and
     * sets the activity callback on the data store twice; the theme colour is not part of this
     * initial push.
     */
    public static final void sendInitialVariables(KustomVariableBroadcaster broadcaster) {
        broadcaster.sendScreen(broadcaster.settingsSource.getScreenState());
        broadcaster.dataStore.setActivityRefCallback(new SessionObserver(broadcaster));
        broadcaster.sendTextColor(broadcaster.wallpaperController.getExtrasThemeRes());
    }

    // Maps HomeMode ordinals to the cases used in sendScreen
    public static final class WhenMappings {
        /**
         * Indexed by HomeMode ordinal; entries left at zero match no case label and take the
         * default branch of the switch in sendScreen.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[HomeMode.values().length];
            mapping[1] = 1;
            mapping[2] = 2;
            $EnumSwitchMapping$0 = mapping;
        }
    }

    public final WallpaperController wallpaperController;
}
