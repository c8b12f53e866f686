/*
 * Binds a home-screen tile whose views cover the clock, date, weather, battery, screen time and
 * the next calendar event. The constructor inflates the layout and pulls the controller and
 * broadcaster from Koin. It then looks up the child views, wires click and long-click handlers
 * through the adapter, sets the clock typeface and static icons, and calls refresh once. refresh
 * compares the controller's latest glanceInfo with the last applied currentState and rewrites only
 * the sections whose values differ. It then stores the new state and, when a receiver is enabled,
 * broadcasts whether an event line is visible.
 */
package app.di;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public final class AtAGlanceTile extends TileViewHolder {
    public final TextView batteryText;
    public final ImageView batteryIcon;
    public final TextView eventPrimaryText;
    public final TextView eventSecondaryText;
    public final View agendaContainer;
    public final AtAGlanceController viewModel;
    /**
     * Last AtAGlanceInfo applied to the views; it is null until the first refresh ends, so that
     * call compares every section against null.
     */
    public AtAGlanceController.AtAGlanceInfo currentState;
    public final KustomVariableBroadcaster settings;
    public final TextView clockText;
    public final TextView dateText;
    public final ImageView weatherIcon;
    public final TextView weatherTemperatureText;
    public boolean enabled;
    /**
     * Supplies the CoinFlipSettings whose font set styles the clock; SYNCHRONIZED mode means the
     * resolver runs at most once even if read from several threads.
     */
    public final kotlin.Lazy typefaceLazy;

    public AtAGlanceTile(final TransitionListener adapter, final ViewGroup parent, final ResultPair args) {
        // inflate with attachToRoot false returns the tile root without adding it to parent; the
        // superclass then exposes it as itemView.
        super(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tile_at_a_glance, parent, false), true);
        final View itemView = this.itemView;
        final boolean b = true;
        // Resolve from the own scope when there is one, else from the root scope
        final boolean scoped = (Object) this instanceof KoinScopeComponent;
        // Both lookups use the same scope choice; Koin's get throws when no definition for the
        // class is registered, so construction fails rather than leaving the field null.
        this.viewModel = (AtAGlanceController) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AtAGlanceController.class), null, null);
        this.settings = (KustomVariableBroadcaster) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(KustomVariableBroadcaster.class), null, null);
        this.typefaceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TypefaceResolver(this, null, null));
        // Every lookup must finish before refresh below, which writes to these fields; an id
        // missing from the layout gives null and fails there.
        this.clockText = itemView.findViewById(R.id.clock);
        this.dateText = itemView.findViewById(R.id.date);
        this.weatherIcon = itemView.findViewById(R.id.weather_icon);
        this.weatherTemperatureText = itemView.findViewById(R.id.weather_temperature);
        this.batteryText = itemView.findViewById(R.id.battery_text);
        this.batteryIcon = itemView.findViewById(R.id.battery_icon);
        final ImageView screenTimeIcon = itemView.findViewById(R.id.screen_time_icon);
        this.eventPrimaryText = itemView.findViewById(R.id.event_text_primary);
        this.eventSecondaryText = itemView.findViewById(R.id.event_text_secondary);
        final TextView screenTimeText = itemView.findViewById(R.id.screen_time_text);
        this.agendaContainer = itemView.findViewById(R.id.agenda_container);
        // The clock and the agenda area each get both a click and a long-click binding, with this
        // holder passed along with the view.
        adapter.bindClick(this, this.clockText);
        adapter.bindClick(this, this.agendaContainer);
        adapter.bindLongClick(this, this.clockText);
        adapter.bindLongClick(this, this.agendaContainer);
        // First read of typefaceLazy, so the resolver runs here during construction.
        this.clockText.setTypeface(((CoinFlipSettings) this.typefaceLazy.getValue()).getFontSet().regular);
        this.batteryIcon.setImageDrawable(ShadowParams.Factory.create(ShadowParams.Companion, R.drawable.ic_flash_small_on_wallpaper, this.context, 0.0f, 4));
        screenTimeIcon.setImageDrawable(ShadowParams.Factory.create(ShadowParams.Companion, R.drawable.ic_smartphone_small_on_wallpaper, this.context, 0.0f, 4));
        // Initial bind: currentState is still null, so each section whose new value is non-null
        // gets written.
        this.refresh();
        new WallpaperBinder(this, args.first, args.second);
    }

    @Override
    public String toString() {
        return "Aagvh{Vh()}";
    }

    /**
     * refresh sets each event line to GONE when its text would be null or empty, so this reports
     * whether any event text is on screen.
     */
    public final boolean hasVisibleEvents() {
        final boolean b = this.eventPrimaryText.getVisibility() == View.VISIBLE ? true : false;
        return b || this.eventSecondaryText.getVisibility() == View.VISIBLE;
    }

    public final void refresh() {
        // glanceInfo is dereferenced below without a null check, so the controller must hold a
        // value before the first refresh.
        final AtAGlanceController.AtAGlanceInfo glanceInfo = this.viewModel.glanceInfo;
        final AtAGlanceController.AtAGlanceInfo currentState = this.currentState;
        // On the first call previousReminder is null, and areEqual treats two nulls as equal, so
        // with no event before and none now the event block is skipped.
        final ReminderNotification previousReminder = (currentState != null) ? currentState.calendarEvent : null;
        final ReminderNotification nextReminder = glanceInfo.calendarEvent;
        final long currentTimeMillis = System.currentTimeMillis();
        // The event lines are redrawn when the event changes, or when the same event's end has
        // passed; with endMillis 1000 and now 1500 the rewrite happens on every call, refreshing
        // formatTime.
        if (!Intrinsics.areEqual(previousReminder, nextReminder) || (nextReminder != null && currentTimeMillis > nextReminder.time.endMillis)) {
            String title;
            if (nextReminder != null) {
                title = nextReminder.event.title;
            }
            else {
                title = null;
            }
            final CharSequence charSequence = title;
            // A title of "Dentist" shows the line; null or "" sets GONE and leaves the old text in
            // the hidden view.
            final boolean b = (charSequence == null || charSequence.length() == 0) ^ true;
            final TextView eventPrimaryText = this.eventPrimaryText;
            int visibility;
            if (b) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
            eventPrimaryText.setVisibility(visibility);
            if (b) {
                this.eventPrimaryText.setText(charSequence);
            }
            CharSequence formatTime;
            if (nextReminder != null) {
                // Formatted against the same currentTimeMillis as the end check, so both decisions
                // see one instant.
                formatTime = nextReminder.formatTime(currentTimeMillis);
            }
            else {
                formatTime = null;
            }
            final CharSequence charSequence2 = formatTime;
            final boolean b2 = (charSequence2 == null || charSequence2.length() == 0) ^ true;
            final TextView eventSecondaryText = this.eventSecondaryText;
            int visibility2;
            if (b2) {
                visibility2 = View.VISIBLE;
            }
            else {
                visibility2 = View.GONE;
            }
            eventSecondaryText.setVisibility(visibility2);
            if (b2) {
                this.eventSecondaryText.setText(charSequence2);
            }
        }
        // Everything below is skipped when the whole state is unchanged; the event block sits
        // above this return so that end-time expiry still applies.
        if (Intrinsics.areEqual(this.currentState, glanceInfo)) {
            return;
        }
        final AtAGlanceController.AtAGlanceInfo previousState = this.currentState;
        final CurrentSnapshot previousWeather = (previousState != null) ? previousState.weather : null;
        final CurrentSnapshot weather = glanceInfo.weather;
        Drawable drawable = null;
        if (!Intrinsics.areEqual(previousWeather, weather)) {
            CharSequence temperature;
            if (weather != null) {
                temperature = weather.temperature;
            }
            else {
                temperature = null;
            }
            final CharSequence temperatureText = temperature;
            final boolean b3 = (temperatureText == null || temperatureText.length() == 0) ^ true;
            final TextView weatherTemperatureText = this.weatherTemperatureText;
            int visibility3;
            if (b3) {
                visibility3 = View.VISIBLE;
            }
            else {
                visibility3 = View.GONE;
            }
            weatherTemperatureText.setVisibility(visibility3);
            if (b3) {
                this.weatherTemperatureText.setText(temperatureText);
            }
            // The icon is shown for any non-null weather even when loadIcon returns null; drawable
            // then stays null and the image is cleared.
            this.weatherIcon.setVisibility((weather != null) ? View.VISIBLE : View.GONE);
            final ImageView weatherIcon = this.weatherIcon;
            if (weather != null) {
                final CurrentSnapshot weatherInfo = weather;
                final Context context = this.context;
                final Drawable loadIcon = weatherInfo.loadIcon(context);
                if (loadIcon != null) {
                    final Drawable drawable2 = loadIcon;
                    drawable = ShadowParams.Companion.buildShadow(drawable2, context, 0.7f);
                }
            }
            weatherIcon.setImageDrawable(drawable);
        }
        final AtAGlanceController.AtAGlanceInfo previousState2 = this.currentState;
        final BatteryWidget.BatteryStatus previousBattery = (previousState2 != null) ? previousState2.battery : null;
        final BatteryWidget.BatteryStatus battery = glanceInfo.battery;
        // The percentage follows the same show-or-GONE rule as the event text; the charging icon
        // is visible only for a non-null status whose isCharging is true.
        if (!Intrinsics.areEqual(previousBattery, battery)) {
            String percentage;
            if (battery != null) {
                percentage = battery.getPercentage();
            }
            else {
                percentage = null;
            }
            final CharSequence charSequence3 = percentage;
            final boolean b4 = (charSequence3 == null || charSequence3.length() == 0) ^ true;
            final TextView batteryText = this.batteryText;
            int visibility4;
            if (b4) {
                visibility4 = View.VISIBLE;
            }
            else {
                visibility4 = View.GONE;
            }
            batteryText.setVisibility(visibility4);
            if (b4) {
                this.batteryText.setText(charSequence3);
            }
            final ImageView batteryIcon = this.batteryIcon;
            int visibility5;
            if (battery != null && battery.isCharging()) {
                visibility5 = View.VISIBLE;
            }
            else {
                visibility5 = View.GONE;
            }
            batteryIcon.setVisibility(visibility5);
        }
        final AtAGlanceController.AtAGlanceInfo currentState2 = this.currentState;
        Intrinsics.areEqual((currentState2 != null) ? currentState2.usageStats : null, glanceInfo.usageStats);
        // Stored before hasVisibleEvents and the broadcast, so the next call compares against what
        // was just applied.
        this.currentState = glanceInfo;
        final KustomVariableBroadcaster settings = this.settings;
        final boolean hasEvents = this.hasVisibleEvents();
        // Publish whether an event is shown as a Kustom variable
        if (settings.orgKustomWallpaperReceiver.getEnabled() || settings.orgKustomWidgetReceiver.getEnabled()) {
            // Sent whenever refresh reaches this point with a receiver enabled, not only when the
            // flag changes; the value goes out as a boolean extra.
            final Intent intent = new Intent("org.kustom.action.SEND_VAR");
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
            intent.putExtra("org.kustom.action.VAR_NAME", "calendar-event");
            intent.putExtra("org.kustom.action.VAR_VALUE", hasEvents);
            settings.context.sendBroadcast(intent);
        }
    }
}
