/*
 * Builds the home widget section of a settings list by running against a ListBuilder.Builder
 * receiver and adding rows to it in a fixed order. Each row's checked state, title or summary is
 * read from the owner's prefs, features, widgetConfig, fonts and notifications when the lambda
 * runs, not when it is constructed. Each row gets its own action object, most of them built around
 * the owner. The editing flag adds a hint at the top and drops the divider and trailing shortcut
 * tiles.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import dralalio.launcher.R;

@SuppressWarnings("all")
public final class HomeWidgetPreferencesBuilder extends Lambda implements Function1 {
   /**
    * True adds the hint message and skips the block after the battery switch; it is also passed
    * into ViewToggleAction and ViewClickHandler.
    */
   public final boolean editing;
   /**
    * Source of every piece of state read in invoke, and the object handed to most row actions.
    */
   public final ScreenNavigator owner;

   @SuppressWarnings("all")
   public HomeWidgetPreferencesBuilder(final boolean editing, final ScreenNavigator owner) {
      // Arity 1 matches the single receiver argument of Function1.
      super(1);
      this.editing = editing;
      this.owner = owner;
   }

   @Override
   public Object invoke(final Object receiver) {
      ListBuilder.Builder $this$Widget = (ListBuilder.Builder) receiver;
      $this$Widget.fullyExpandOnOpen = false;
      $this$Widget.setTitleRes(R.string.pref_category_home_widget);
      if (this.editing) {
         ListBuilder.Builder.addMessageRes$default($this$Widget, R.string.pref_category_home_widget_hint, false, 2, null);
      }

      boolean weatherPref = this.owner.prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false);
      // The switch shows checked only when the stored flag is true and features.isPro() is true; a
      // stored true on a non-pro install shows unchecked without changing the stored value.
      boolean weatherChecked = weatherPref && this.owner.features.isPro();
      ListBuilder.Builder.addSwitch$default(
         $this$Widget,
         "KEY_WEATHER",
         R.string.pref_weather,
         null,
         0,
         PrefScreensKt.formatSummary(
            $this$Widget.context,
            R.string.concatenation_comma,
            R.string.weather_location,
            R.string.pref_weather_units,
            null,
            null,
            24
         ),
         $this$Widget.createIconFactory(R.drawable.ic_sun_24dp),
         new ViewClickAction(this.owner),
         weatherChecked,
         12,
         null
      );
      Context context = $this$Widget.context;
      // The calendar summary joins the two labels through the concatenation_comma format, reading
      // the second label from the receiver's context.
      String calendarSummary = context
         .getString(
            R.string.concatenation_comma,
            context.getString(R.string.pref_calendar_home_events),
            $this$Widget.context.getString(R.string.pref_show_date)
         );
      ListBuilder.Builder.addTile$default(
         $this$Widget,
         "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED",
         R.string.pref_home_widget_calendar,
         null,
         0,
         calendarSummary,
         $this$Widget.createIconFactory(R.drawable.ic_calendar_24dp),
         new CalendarAction(this.owner),
         false,
         140,
         null
      );
      // getTile() may return null; then the title uses the add string, the summary is null, and
      // ViewToggleAction receives null.
      WidgetTile widget = this.owner.widgetConfig.getGroupFeed().getTile();
      ListBuilder.Builder.addTile$default(
         $this$Widget,
         "KEY_WIDGETS",
         widget != null ? R.string.pref_custom_widget_edit : R.string.pref_custom_widget_add,
         null,
         0,
         widget != null ? widget.getDescription() : null,
         $this$Widget.createIconFactory(R.drawable.ic_widget_24dp),
         new ViewToggleAction(widget, this.owner, this.editing),
         false,
         140,
         null
      );
      ListBuilder.Builder.addTile$default(
         $this$Widget,
         "KEY_MOVE_HOME_WIDGET",
         R.string.pref_move_home_widget,
         null,
         0,
         null,
         $this$Widget.createIconFactory(R.drawable.ic_unfold_more_24dp),
         new ViewClickHandler(this.owner, this.editing),
         false,
         156,
         null
      );
      // When the widget takes the clock's place (SWAP_CLOCK_WITH_WIDGET), the clock switch becomes a
      // plain tile with a disabled summary and a toast action, so the clock cannot be toggled here.
      if (!this.owner.prefs.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false)) {
         // SHOW_CLOCK defaults to true, so the switch is on until the user turns it off.
         boolean showClock = this.owner.prefs.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true);
         ListBuilder.Builder.addSwitch$default(
            $this$Widget,
            "dralalio.launcher.key.SHOW_CLOCK",
            R.string.pref_show_clock,
            null,
            0,
            null,
            null,
            new ClockAction(this.owner),
            showClock,
            60,
            null
         );
      } else {
         ListBuilder.Builder.addTile$default(
            $this$Widget,
            "dralalio.launcher.key.SHOW_CLOCK",
            R.string.pref_show_clock,
            null,
            R.string.pref_show_clock_summary_disabled_by_widget,
            null,
            null,
            new WidgetClockToast($this$Widget),
            false,
            180,
            null
         );
      }

      // The media switch is checked only when the listener is active and the pref is true; the
      // pref defaults to true, so an active listener with no stored value shows checked.
      // mediaAvailable is also handed to MediaPlayerAction.
      boolean mediaAvailable = this.owner.fonts.isListenerActive();
      boolean pref = this.owner.prefs.getBoolean("dralalio.launcher.key.SHOW_MEDIA_PLAYER", true);
      boolean checked;
      if (mediaAvailable && pref) {
         checked = true;
      } else {
         checked = false;
      }

      ListBuilder.Builder.addSwitch$default(
         $this$Widget,
         "dralalio.launcher.key.SHOW_MEDIA_PLAYER",
         R.string.pref_media_player,
         null,
         R.string.pref_media_player_summary,
         null,
         null,
         new MediaPlayerAction(mediaAvailable, this.owner, $this$Widget),
         checked,
         52,
         null
      );
      // pref and checked are reused here. The battery flag defaults to false and also needs
      // isPro(), so a stored true on a non-pro install still shows unchecked.
      pref = this.owner.prefs.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false);
      if (pref && this.owner.features.isPro()) {
         checked = true;
      } else {
         checked = false;
      }

      ListBuilder.Builder.addSwitch$default(
         $this$Widget,
         "dralalio.launcher.key.SHOW_BATTERY",
         R.string.pref_show_battery,
         null,
         0,
         null,
         null,
         new BatteryAction(this.owner),
         checked,
         60,
         null
      );
      // The divider and the favorites, settings and preview tiles appear only outside editing
      // mode.
      if (!this.editing) {
         $this$Widget.addDivider();
         ListBuilder.Builder.addTile$default(
            $this$Widget,
            "KEY_EDIT_FAVORITES",
            R.string.app_options_edit_favorites,
            null,
            0,
            null,
            $this$Widget.createIconFactory(R.drawable.ic_star),
            new VisibilityAction(this.owner),
            false,
            156,
            null
         );
         ListBuilder.Builder.addTile$default(
            $this$Widget,
            "KEY_SETTINGS_BUTTON",
            R.string.pref_title,
            null,
            0,
            null,
            $this$Widget.createIconFactory(R.drawable.settings_gear),
            new SettingsButtonAction(this.owner, $this$Widget),
            false,
            156,
            null
         );
         // The preview tile is added only for non-pro installs; its title and summary come from
         // the preview text, not from string resources.
         if (!this.owner.features.isPro()) {
            FeaturePreviewManager.FeaturePreview preview = this.owner.notifications.getFeaturePreview(true, NotificationSurface.BOTTOM_HSI);
            ListBuilder.Builder.addTile$default(
               $this$Widget,
               "KEY_NIAGARA_PRO",
               0,
               preview.title,
               0,
               preview.summary,
               $this$Widget.createIconFactory(R.drawable.ic_niagara_outlined_with_spark),
               new NiagaraAction(preview),
               false,
               138,
               null
            );
         }
      }

      // Returning Unit.INSTANCE satisfies Function1's Object return type.
      return Unit.INSTANCE;
   }
}
