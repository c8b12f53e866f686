/*
 * Builds and binds the tile list of a calendar and weather panel. loadTiles turns the forecast and
 * events held by calendarData into four kinds of tile: a horizontal strip of hourly weather items,
 * one header per day, one or more tiles per event, and a few action tiles, which it passes to the
 * inherited item list. The hourly items go to a separate HourlyTileAdapter in adapterState, and
 * the scroll tile's view holder attaches that adapter to its RecyclerView. Tiles order by day,
 * then by a per-kind rank, then by kind-specific keys. Clicks that launch another activity
 * register a refresh callback with the home activity's lifecycle listeners.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Lambda;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.core.widget.ImageViewCompat;
import kotlin.text.StringsKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.HourlyTileAdapter.HourlyItem;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.DailyTemperatures;
import dralalio.launcher.backend.model.common.DailyWeatherDataPoint;
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;
import dralalio.launcher.backend.model.common.WeatherCondition;
import dralalio.launcher.model.HomeActivityLifecycleCallbacks;
import dralalio.launcher.ui.RubberBandLayout;
import dralalio.launcher.util.SwitchCaseException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Random;

/**
 * Items are Tile subclasses, and the view type handed to onCreateViewHolder is the layout resource
 * id that a tile returns from getLayoutId.
 */
public final class ActivityScope extends TypedItemAdapter<ActivityScope.Tile> {

	public static final Companion Companion = new Companion(null);

	public boolean needsRefresh;

	public final Context context;

	public final CalendarEvents calendarEvents;

	public final AtAGlanceController glanceController;

	/**
	 * Queried by loadTiles for isPro, which decides whether a promotion tile may appear.
	 */
	public final ContentIndex settings;

	public final PermissionManager2 permissions;

	/**
	 * Supplies useMetricUnits, which picks which stored temperature the hourly and daily tiles
	 * show.
	 */
	public final WeatherManager forecast;

	/**
	 * listContext and appContext are both set to the constructor's context; appContext is what
	 * getContext returns, and listContext is given to event tiles.
	 */
	public final Context listContext;

	public final Context appContext;

	public final CalendarObserver eventProvider;

	public final ActivityHooks lifecycleProvider;

	public final CoroutineScope scope;

	/**
	 * Source of both the forecast and the event list; loadTiles reads both again on every call.
	 */
	public final WeatherWidgetModel calendarData;

	/**
	 * Fixed at construction. When true, the list ends with a show-appointments action and has
	 * neither a create-event tile nor a promotion. When false, the create-event tile is added and
	 * a promotion may be.
	 */
	public final boolean hasEvents;

	/**
	 * Captured once, so a later change of the default locale does not affect the hour and time
	 * patterns built in loadTiles.
	 */
	public final Locale locale;

	public final FeaturePreviewManager previewManager;

	/**
	 * Tint for the icons of events whose color is 0.
	 */
	public final int accentColor;

	/**
	 * Holds the hourly strip items. loadTiles replaces its items, and the scroll tile's holder
	 * wires it to the inner RecyclerView.
	 */
	public final HourlyTileAdapter adapterState;

	/**
	 * Time of the last load. loadTiles resets it before it builds anything; the single-day event
	 * filter and the extra wet-segment label measure from it.
	 */
	public long nowMillis;

	/**
	 * Day of nowMillis. The create-event tile is placed on it, and a DailyForecastTile for this
	 * day drops its weather details.
	 */
	public DayKey today;

	/**
	 * Stores the collaborators, fixes the locale and accent color, then builds the first tile
	 * list. adapterState has to exist before the closing loadTiles call, because loadTiles writes
	 * its items.
	 */
	public ActivityScope(WeatherWidgetModel calendarData, boolean hasEvents, Context context, CalendarEvents calendarEvents, AtAGlanceController glanceController, CalendarObserver eventProvider, CoroutineScope scope, ContentIndex settings, ActivityHooks lifecycleProvider, PermissionManager2 permissions, WeatherManager forecast, FeaturePreviewManager previewManager) {
		super(Tile.class, null, 2);
		this.context = context;
		this.calendarData = calendarData;
		this.hasEvents = hasEvents;
		this.calendarEvents = calendarEvents;
		this.glanceController = glanceController;
		this.eventProvider = eventProvider;
		this.scope = scope;
		this.settings = settings;
		this.lifecycleProvider = lifecycleProvider;
		this.permissions = permissions;
		this.forecast = forecast;
		this.previewManager = previewManager;

		appContext = this.context;
		listContext = this.context;
		Locale that = Locale.getDefault();
		locale = that;
		accentColor = ContextCompat.getColor(this.context, R.color.niagara_river);

		long that2 = System.currentTimeMillis();
		nowMillis = that2;
		today = new DayKey(that2);

		adapterState = new HourlyTileAdapter(this.context, this.forecast);

		loadTiles();
	}

	/**
	 * Builds a fresh AdapterRefreshCallback on every call, so the contains check prevents
	 * duplicates only as far as that class's equals matches callbacks made for the same adapter.
	 */
	public static final void registerCallback(ActivityScope adapter) {
		AdapterRefreshCallback callback = new AdapterRefreshCallback(adapter);
		HomeActivityLifecycleCallbacks callbacks = adapter.lifecycleProvider.getLifecycleCallbacks();
		if (!callbacks.listeners.contains(callback)) {
			callbacks.listeners.add(callback);
		}
	}

	/**
	 * Each layout id maps to its holder, and the three button-like layouts share ActionViewHolder.
	 * Any other id throws SwitchCaseException, so a tile with a new layout needs a case here.
	 */
	@Override
	public BaseTileAdapter.BaseTileViewHolder onCreateViewHolder(View view, int viewType) {
		return switch (viewType) {
			case R.layout.dialog_tile_recycler_view_horizontal -> new ScrollViewHolder(view);
			case R.layout.calendar_tile_header -> new ForecastViewHolder(view);
			case R.layout.calendar_tile_event -> new EventViewHolder(view);
			case R.layout.calendar_tile_button_centered, R.layout.calendar_tile_promotion, R.layout.calendar_tile_button -> new ActionViewHolder(view);

			default -> throw new SwitchCaseException(viewType);
		};
	}

	@Override
	public Context getContext() {
		return appContext;
	}

	/**
	 * Rebuilds both lists from calendarData: first the hourly strip into adapterState, then the
	 * main tiles into the inherited items. nowMillis and today are stamped first because the
	 * hourly labels, the event filters and DailyForecastTile all read them. Each call builds new
	 * tile objects and may pick a different promotion.
	 */
	public final void loadTiles() {
		long that = System.currentTimeMillis();
		nowMillis = that;
		today = new DayKey(that);

		List<HourlyItem> hourly;
		{
			// With no forecast, the strip is empty and, further down, no scroll tile is added.
			WeatherForecast2 weather = calendarData.getForecast();
			if (weather != null) {
				// The capacity covers the hourly points plus a few segment, extra and
				// sunrise/sunset items; it is only a size hint.
				ArrayList array = new ArrayList(weather.hourlyPoints.size() + 4);
				hourly = array;

				Iterable<ForecastSegment> forecastIterator = weather.entries;
				// endMillis is the 30-minute mark after the forecast start. A wet segment that
				// reaches past it gets a second item there.
				long endMillis = weather.startMillis + (30 * DateUtils.MINUTE_IN_MILLIS);
				for (ForecastSegment entry : forecastIterator) {
					String delay;
					{
						// The offset from the forecast start picks the label. Under one minute,
						// including segments that start before the forecast start and so have a
						// negative offset, it is the shortest "now" string.
						long offset = entry.startTime - weather.startMillis;
						if (offset < DateUtils.MINUTE_IN_MILLIS) {
							delay = this.context.getString(R.string.now_string_shortest);
						} else {
							// Rounds to the nearest minute, then down to a multiple of five.
							// Example: 12 min 40 s gives (760000 + 30000) / 60000 = 13, then 13 /
							// 5 * 5 = 10, so the prefix is "~10". An offset of 3 min gives 3, then
							// 0, and the prefix is "<5".
							int rounded = (((int) ((offset + (DateUtils.MINUTE_IN_MILLIS / 2L)) / DateUtils.MINUTE_IN_MILLIS)) / 5) * 5;
							String prefix = offset < (5 * DateUtils.MINUTE_IN_MILLIS) ? "<5" : ("~" + rounded);

							// The plural string is formatted with the rounded number, and that
							// number's text is then swapped for the prefix, so the unit words
							// follow the locale's plural rules while the digits gain "~" or "<5".
							String template = this.context.getResources().getQuantityString(R.plurals.duration_minutes_shortest_future, rounded, rounded);
							delay = StringsKt.replace(template, String.valueOf(rounded), prefix, false);
						}
					}

					CharSequence tempAndCategory;
					{
						StringBuilder builder = new StringBuilder();
						// Segment temperatures are formatted as given, with no unit check, unlike
						// the hourly points below.
						builder.append(WeatherManager.Companion.formatTemperature(entry.temperature));
						// A null result means no precipitation text is appended.
						String category = WeatherManager.Companion.formatPrecipitation(entry.precipitationChance, entry.wet);
						if (category != null) {
							builder.append(' ');
							builder.append(category);
						}
						tempAndCategory = builder.toString();
					}

					{
						ArrayList arrayList = array;
						// Segment items carry no hourly data point.
						arrayList.add(new HourlyItem(entry.startTime, context, /*iconRes=*/entry.category, delay, (CharSequence) tempAndCategory, null, 32));
						// A wet segment that ends at or after the 30-minute mark and starts more
						// than 2.5 minutes before it also gets an item at endMillis. Example: a
						// start offset of 10 min gives 30 − 10 = 20 > 2.5, so a second item
						// appears at the mark.
						if ((entry.endTime >= endMillis ? 1 : 0) != 0 && entry.wet) {
							long startMillis = entry.startTime;
							if ((((endMillis - startMillis) / ((float) DateUtils.MINUTE_IN_MILLIS)) > 2.5f ? 1 : 0) != 0) {
								// Counts minutes from nowMillis, not from the forecast start,
								// rounded to the nearest minute. With nowMillis 2 min after the
								// start this gives 28, shown with a ">28" prefix in the plural
								// template.
								int longMinutes = (int) (((endMillis - nowMillis) + (DateUtils.MINUTE_IN_MILLIS / 2L)) / DateUtils.MINUTE_IN_MILLIS);
								String prefix = ">" + longMinutes;

								String template = this.context.getResources().getQuantityString(R.plurals.duration_minutes_shortest_future, longMinutes, longMinutes);
								String timingText = StringsKt.replace(template, String.valueOf(longMinutes), prefix, false);
								arrayList.add(new HourlyItem(endMillis, context, /*iconRes=*/entry.category, timingText, (CharSequence) tempAndCategory, null, 32));
							}
						}
					}
				}

				// Hourly points at or before this time are skipped. The time is the first segment
				// item's timestamp, or the forecast start when there are no segments.
				HourlyItem coveredItem = (HourlyItem) CollectionsKt.firstOrNull(array);
				long nextCoveredHour = coveredItem != null ? coveredItem.timestamp : weather.startMillis;

				Iterable<HourlyWeatherDataPoint> pointIterator = weather.hourlyPoints;

				// Skeleton for an hour-only label, which getBestDateTimePattern localizes.
				String hourSkeleton = DateFormat.is24HourFormat(this.context) ? "H" : "hh";

				// Read once per load and applied to all hourly points.
				boolean isMetric = forecast.useMetricUnits();

				String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, hourSkeleton);

				for (HourlyWeatherDataPoint point : pointIterator) {

					if (point.time > nextCoveredHour) {
						CharSequence timeText = DateFormat.format(bestDateTimePattern, point.time);
						long timestamp = point.time;
						Integer iconRes = null;

						// A point whose condition is null has no icon and is left out of the
						// strip.
						WeatherCondition condition = point.getCondition();
						if (condition != null) {
							int resolvedRes = WeatherManager.Companion.getIcon(condition);
							iconRes = Integer.valueOf(resolvedRes);
						}
						Integer icon = iconRes;

						if (icon != null) {

							CharSequence summary;
							{
								StringBuilder builder = new StringBuilder();

								// The unit setting picks the stored temperature or its Fahrenheit
								// value.
								float displayTemp = isMetric ? point.temperature : point.getFahrenheitTemperature();
								builder.append(WeatherManager.Companion.formatTemperature(displayTemp));

								String chance = WeatherManager.Companion.formatPrecipitationChance(point.precipitationChance, point.getCondition());
								if (chance != null) {
									builder.append(' ');
									builder.append(chance);
								}

								summary = builder.toString();
							}
							// Hourly items keep their data point, unlike segment items and sun
							// items.
							hourly.add(new HourlyItem(timestamp, context, icon.intValue(), (CharSequence) timeText, (CharSequence) summary, point));
						}
					}
				}

				List<DailyWeatherDataPoint> dailyPoints = weather.dailyPoints;
				boolean hasDaily = !dailyPoints.isEmpty();
				if (hasDaily) {

					// The up and down arrow spans are built once and serve as the subtitles of
					// every sunrise and sunset item.
					CharSequence sunriseIcon = createWeatherIcon(/*iconRes=*/R.drawable.ic_expand_less_24dp);
					CharSequence sunsetIcon = createWeatherIcon(R.drawable.ic_expand_more_24dp);

					boolean is24 = DateFormat.is24HourFormat(this.context);
					String fallbackPattern = is24 ? "H:mm" : "hh:mm";
					String timePattern = DateFormat.getBestDateTimePattern(locale, fallbackPattern);

					for (DailyWeatherDataPoint point : dailyPoints) {

						// Daily points are walked in list order. The walk stops at the first point
						// whose time is after weather.sunset, so later days add no sun items.
						if (point.time <= weather.sunset) {
							// Daily sunrise and sunset are in seconds, so they are scaled to
							// milliseconds. Times before the forecast start are dropped.
							long sunriseTimestamp = point.sunrise * 1000L;
							if (sunriseTimestamp > weather.startMillis) {
								hourly.add(new HourlyItem(sunriseTimestamp, context, R.drawable.ic_weather_twilight, DateFormat.format(timePattern, sunriseTimestamp), sunriseIcon, null, 32));
							}

							long sunsetTimestamp = point.sunset * 1000L;
							if (sunsetTimestamp > weather.startMillis) {
								hourly.add(new HourlyItem(sunsetTimestamp, context, R.drawable.ic_weather_twilight, DateFormat.format(timePattern, sunsetTimestamp), sunsetIcon, null, 32));
							}
						} else {
							break;
						}

					}
				}
				// Items from the three passes are merged into one order with TimeComparator. With
				// zero or one item there is nothing to sort.
				if (hourly.size() > 1) {
					CollectionsKt.sortWith(hourly, new TimeComparator<>());
				}

				// Start of tomorrow in local time: add one day, then truncate to midnight. The
				// first item at or after it gets a divider.
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DAY_OF_YEAR, 1);
				CalendarDaysKt.truncateToStartOfDay(cal);
				long tomorrowStart = cal.getTimeInMillis();

				Iterator tomorrowIterator = hourly.iterator();
				Object tomorrowFirst = null;
				while (true) {
					if (tomorrowIterator.hasNext()) {

						Object next = tomorrowIterator.next();
						if ((((HourlyItem) next).timestamp >= tomorrowStart ? 1 : 0) != 0) {
							tomorrowFirst = next;
							break;
						}
					} else {
						break;
					}
				}

				HourlyItem tomorrowItem = (HourlyItem) tomorrowFirst;
				if (tomorrowItem != null) {
					tomorrowItem.showDivider = true;
				}

				int listEnd = hourly.size();
				// Walks backwards from the end to find the last item dated before the forecast
				// start. After previous() returns the element at index i, nextIndex() is i, so the
				// item right after it gets a divider. Nothing is marked if no item is earlier, or
				// if that item is last in the list.
				ListIterator dividerIterator = hourly.listIterator(listEnd);

				int dividerIndex = -1;
				while (true) {
					if (!dividerIterator.hasPrevious()) {
						break;
					}

					HourlyItem candidate = (HourlyItem) dividerIterator.previous();
					if ((candidate.timestamp < weather.startMillis ? 1 : 0) != 0) {
						dividerIndex = dividerIterator.nextIndex();
						break;
					}
				}

				if (dividerIndex != -1 && hourly.size() > dividerIndex + 1) {
					hourly.get(dividerIndex + 1).showDivider = true;
				}
			} else {
				hourly = CollectionsKt.emptyList();
			}
		}

		// The strip is replaced before the main tiles are built, so the size check on adapterState
		// below sees this load's items.
		adapterState.items.replaceAll(hourly);

		ArrayList tiles = new ArrayList();
		for (CalendarEvent event : this.calendarData.getAttendees()) {
			// Such an event yields one tile while it has not ended. Flags 120 take the tile's
			// start, its title and, unless the event is all day, its start and end times from the
			// event itself.
			if (event.dayCount == 0) {
				// Single-day event
				if (event.endMillis >= nowMillis) {
					tiles.add(new EventTile(listContext, eventProvider, event, 0L, null, null, null, 120));
				}
				continue;
			}

			boolean allDay = event.allDay;

			// Midnight today; instances of multi-day events that start earlier are skipped.
			Calendar day = Calendar.getInstance();
			CalendarDaysKt.truncateToStartOfDay(day);
			long that4 = day.getTimeInMillis();

			// From here the calendar steps one day at a time from the event start, keeping that
			// time of day.
			day.setTimeInMillis(event.startMillis);

			// dayCount counts the days after the first, so an event with dayCount 2 gives 3
			// instances.
			int lastDayIndex = event.dayCount;
			int totalDays = 1 + lastDayIndex;

			int dayOffset = 0;
			while (true) {
				if (dayOffset >= totalDays) {
					break;
				}

				long instanceStart = day.getTimeInMillis();
				if (instanceStart >= that4) {
					// Example: a three-day event seen on its second day yields "Title (2/3)" and
					// "Title (3/3)"; the first instance starts before midnight today and is
					// skipped. The start time shows only on the first day and the end time only on
					// the last, and neither appears for all-day events.
					String title = event.title + " (" + (dayOffset + 1) + "/" + totalDays + ")";

					Long startTime = !allDay && dayOffset == 0 ? Long.valueOf(event.startMillis) : null;
					Long endTime = !allDay && dayOffset == lastDayIndex ? Long.valueOf(event.endMillis) : null;

					EventTile tile = new EventTile(listContext, eventProvider, event, instanceStart, title, startTime, endTime);
					tiles.add(tile);
				}
				if (dayOffset != lastDayIndex) {
					day.add(Calendar.DAY_OF_YEAR, 1);
				}

				dayOffset++;
			}
		}

		// Click action of the create-event tile. It launches the calendar insert screen with the
		// anchor's screen rect as source bounds and the helper's options, falling back to
		// defaultOptions when none are made. A missing handler shows a short toast; any other
		// failure is shown and reported. The refresh callback is registered afterwards.
		final class InsertEventAction extends Lambda implements Function1 {
			public InsertEventAction() {
				super(1);
			}

			@Override
			public Object invoke(Object obj) {
				View anchor = (View) obj;
				Intent intent = new Intent("android.intent.action.INSERT");
				intent.setData(CalendarContract.Events.CONTENT_URI);

				Context context = ActivityScope.this.context;

				ErrorLogger.applyTaskFlags(intent, false, 1).setSourceBounds(AppUtils.getScreenRect(anchor));

				ActivityOptionsHelper helper = ActivityOptionsHelper.INSTANCE;
				Bundle options = helper.makeOptions(anchor);

				if (options == null) {
					options = helper.defaultOptions(context);
				}
				try {
					context.startActivity(intent, options);
				} catch (ActivityNotFoundException error) {
					Toast.makeText(context, R.string.error_app_not_available, 0).show();
				} catch (Exception error) {
					ExceptionLogger p = ExceptionLogger.instance;
					p.notifyUser(context, R.string.error_unknown);
					p.reportException(error, null);
				}

				ActivityScope.registerCallback(ActivityScope.this);
				return Unit.INSTANCE;
			}
		}

		// Placed on today with priority 0. Flags 368 (256+64+32+16) load the title from its
		// resource, clear contentRes so no content text is loaded, and select the default button
		// layout.
		ActionTile createTile = new ActionTile(this.context, today, R.drawable.ic_add_24dp, R.string.calendar_dialog_create_event, null, 0, null, 0, 0, new InsertEventAction(), 368);

		// Headers are deduplicated by DailyForecastTile equality, which uses the day only.
		// HashSet.add keeps the first tile for a day, so headers with weather, added first, win
		// over the empty ones added for today and for event days.
		HashSet tileSet = new HashSet();
		{
			WeatherForecast2 weather = calendarData.getForecast();
			if (weather != null) {
				Iterable<DailyWeatherDataPoint> dailyItems = weather.dailyPoints;
				if (dailyItems != null) {
					for (DailyWeatherDataPoint daily : dailyItems) {
						tileSet.add(new DailyForecastTile(daily.time, daily));
					}
				}
			}
		}
		// Today always gets a header, even with no weather and no events.
		tileSet.add(new DailyForecastTile(nowMillis, null));

		for (EventTile event : (ArrayList<EventTile>) tiles) {
			tileSet.add(new DailyForecastTile(event.startMillis, null));
		}

		// Assembly order: the scroll tile only when the strip has items, the create-event tile
		// only without events, then headers, event tiles and the trailing actions.
		ArrayList finalTiles = new ArrayList();
		if (adapterState.items.size() > 0) {
			finalTiles.add(new ScrollTile(nowMillis));
		}
		if (!hasEvents) {
			finalTiles.add(createTile);
		}
		finalTiles.addAll(tileSet);
		finalTiles.addAll(tiles);
		ActionTile appointmentsAction = null;
		if (hasEvents) {
			// A day key from Long.MAX_VALUE falls in a far-future year, so by Tile.compareTo this
			// action comes after the tiles of any real date.
			DayKey key = new DayKey(Long.MAX_VALUE);
			Function1 cb = new ShowAppointmentsLambda(this);
			// Flags 368 work as for the create tile. Priority 1 puts this action before the
			// collapse tile, which has priority 2, on the same day.
			appointmentsAction = new ActionTile(context, key, R.drawable.ic_event_24dp, R.string.calendar_dialog_show_appointments, /*title=*/null, 0, /*content=*/null, 1, 0, cb, 368);
		}

		ActionTile promotion = null;
		// A promotion is offered only to non-pro users and only when there is no appointments
		// action, that is, only when hasEvents is false.
		if (!settings.isPro()) {
			if (appointmentsAction == null) {
				ActionTile action;
				{
					DayKey day = new DayKey(Long.MAX_VALUE);
					Function1 onClick = new FeaturePreviewClickLambda(this);
					int iconRes;
					CharSequence title;
					int contentRes;
					int itemViewLayoutRes;
					// One of three promotion variants is picked at random on each load. Each
					// passes its promotion string as titleRes and the upgrade label as content.
					// Flags 48 (32+16) load that title and keep the given content and layout.
					switch (new Random().nextInt(3)) {
						case 0:
							iconRes = R.drawable.ic_home_24dp;
							title = null;
							contentRes = R.string.calendar_dialog_promotion_at_a_glance;
							itemViewLayoutRes = R.layout.calendar_tile_promotion;
							CharSequence preview = previewManager.getUpgradeLabel();
							action = new ActionTile(context, day, iconRes, contentRes, title, 0, preview, 1, itemViewLayoutRes, onClick, 48);
							break;
						case 1:
							iconRes = R.drawable.ic_sun_24dp;
							title = null;
							contentRes = R.string.calendar_dialog_promotion_weather;
							itemViewLayoutRes = R.layout.calendar_tile_promotion;
							CharSequence preview2 = previewManager.getUpgradeLabel();
							action = new ActionTile(context, day, iconRes, contentRes, title, 0, preview2, 1, itemViewLayoutRes, onClick, 48);
							break;
						default:
							iconRes = R.drawable.ic_calendar_view_day_24dp;
							title = null;
							contentRes = R.string.calendar_dialog_promotion_more_appointments;
							itemViewLayoutRes = R.layout.calendar_tile_promotion;
							CharSequence preview3 = previewManager.getUpgradeLabel();
							action = new ActionTile(context, day, iconRes, contentRes, title, 0, preview3, 1, itemViewLayoutRes, onClick, 48);
							break;
					}
				}
				promotion = action;
			}
		}

		// The collapse tile has no text. With flags 80 (64+16), titleRes and contentRes are both
		// 0, so title and content stay null and only the icon shows, in the centered layout, with
		// priority 2.
		DayKey collapseDay = new DayKey(Long.MAX_VALUE);
		Function1 collapseClick = new ActionCollapseLambda(this);

		// The appointments action and the promotion are left out when there is none.
		List<ActionTile> collapseTiles = CollectionsKt.listOfNotNull(new ActionTile[]{appointmentsAction, promotion, new ActionTile(context, collapseDay, R.drawable.ic_expand_less_24dp, /*titleRes=*/0, /*title=*/null, 0, /*content=*/null, 2, R.layout.calendar_tile_button_centered, collapseClick, 80)});
		finalTiles.addAll(collapseTiles);

		// Hands the assembled tiles to the inherited item list.
		items.replaceAll(finalTiles);
	}

	/**
	 * Returns a one-character spannable whose space is drawn as the tinted drawable, 18 scaled
	 * pixels square so it follows the font-size setting. ImageSpan flag 0 aligns it to the line
	 * bottom. Example: with scaledDensity 2.0 the icon is 36 px square.
	 */
	public final CharSequence createWeatherIcon(int iconRes) {
		Context ctx = context;
		Object utils = AppCompatResources.class;
		Drawable icon = AppCompatResources.getDrawable(ctx, iconRes);
		ErrorLogger.setDrawableTint(icon, ContextColorsKt.resolveColor(context, R.attr.weatherNeutralOnBackground));

		float density = context.getResources().getDisplayMetrics().scaledDensity;
		int iconSize = Math.round(18 * density);
		icon.setBounds(0, 0, iconSize, iconSize);

		ImageSpan span = new ImageSpan(icon, 0);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(" ", span, 0);
		return ssb;
	}

	/**
	 * Holder for the scroll tile. At creation it hands the inner RecyclerView, adapterState, the
	 * coroutine scope, the rubber band layout and the scroll hint view to a ScrollHintController.
	 * Binding does nothing, because the strip's content lives in adapterState, not in the tile.
	 */
	public final class ScrollViewHolder extends TypedItemAdapter<Tile>.TypedViewHolder<ScrollTile> {

		public ScrollViewHolder(View view) {
			super(view);

			RubberBandLayout rubberBand = view.findViewById(R.id.rubber_band_layout);
			RecyclerView recyclerView = rubberBand.findViewById(R.id.recycler_view);
			View scrollHint = view.findViewById(R.id.scroll_hint);

			ActivityScope activityScope = ActivityScope.this;
			new ScrollHintController(recyclerView, adapterState, activityScope.scope, rubberBand, scrollHint);
		}

		@Override
		public void bindItem(ScrollTile tileItem) {
			ScrollTile scrollTile = (ScrollTile) tileItem;
		}
	}

	public final class ForecastViewHolder extends TypedItemAdapter<Tile>.TypedViewHolder<DailyForecastTile> {
		public final TextView dateText;
		public final TextView timeUntilText;
		public final TextView descriptionText;
		public final ImageView iconView;

		public ForecastViewHolder(View view) {
			super(view);
			dateText = view.findViewById(R.id.date_text_view);
			timeUntilText = view.findViewById(R.id.time_until_text_view);
			descriptionText = view.findViewById(R.id.description_text_view);
			iconView = view.findViewById(R.id.icon_image_view);

			ActivityScope activityScope = ActivityScope.this;
			// A click on a header builds the intent from viewEventIntent for the tile's millis and
			// launches it the same way as the create action: source bounds, options with a
			// fallback, a toast or a report on failure, then the refresh callback.
			activityScope.attachClickListener(this, view, (obj, obj2) -> {
				View anchor = (View) obj;
				DailyForecastTile tile = (DailyForecastTile) obj2;
				Intent intent = CalendarEvents.Companion.viewEventIntent(tile.millis);
				Context context = ActivityScope.this.context;

				ErrorLogger.applyTaskFlags(intent, false, 1).setSourceBounds(AppUtils.getScreenRect(anchor));

				ActivityOptionsHelper helper = ActivityOptionsHelper.INSTANCE;
				Bundle options = helper.makeOptions(anchor);

				if (options == null) {
					options = helper.defaultOptions(context);
				}
				try {
					context.startActivity(intent, options);
				} catch (ActivityNotFoundException error) {
					Toast.makeText(context, R.string.error_app_not_available, 0).show();
				} catch (Exception error) {
					ExceptionLogger p = ExceptionLogger.instance;
					p.notifyUser(context, R.string.error_unknown);
					p.reportException(error, null);
				}

				ActivityScope.registerCallback(ActivityScope.this);
				return Unit.INSTANCE;
			});
		}

		/**
		 * Visibility 0 is VISIBLE and 8 is GONE. showDescription is true only for non-empty detail
		 * text, and the icon view is hidden when the tile has no icon.
		 */
		@Override
		public void bindItem(DailyForecastTile tileItem) {
			DailyForecastTile tile = (DailyForecastTile) tileItem;

			dateText.setText(tile.title);

			timeUntilText.setText(tile.relativeTime);

			TextView descriptionText = this.descriptionText;
			CharSequence details = tile.detail;

			boolean hasDetails = !(details != null && details.length() != 0);
			boolean showDescription = !hasDetails;
			descriptionText.setVisibility(showDescription ? 0 : 8);
			if (showDescription) {
				descriptionText.setText(details);
			}

			boolean hasIcon = tile.icon != null;
			iconView.setVisibility(hasIcon ? 0 : 8);
			iconView.setImageDrawable(tile.icon);
		}
	}

	public final class EventViewHolder extends TypedItemAdapter<Tile>.TypedViewHolder<EventTile> {
		public final TextView headerText;
		public final TextView contentText;
		public final ImageView iconView;

		public EventViewHolder(View view) {
			super(view);
			headerText = view.findViewById(R.id.header_text_view);
			contentText = view.findViewById(R.id.content_text_view);
			iconView = view.findViewById(R.id.icon_image_view);
		}

		@Override
		public void bindItem(EventTile tileItem) {
			EventTile eventTile = (EventTile) tileItem;

			headerText.setText(eventTile.title);

			TextView descriptionText = this.contentText;
			String details = eventTile.subtitle;

			boolean hasDetails = !(details != null && details.length() != 0);
			boolean showDescription = !hasDetails;
			descriptionText.setVisibility(showDescription ? 0 : 8);
			if (showDescription) {
				descriptionText.setText(details);
			}

			// A new click handler is set on each bind, so it refers to the tile currently bound.
			itemView.setOnClickListener(new EventClickHandler(eventTile, this, ActivityScope.this));

			int color = eventTile.color;
			// An event color of 0 falls back to the adapter's accent color.
			if (color == 0) {
				color = accentColor;
			}
			ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color));
		}
	}

	public final class ActionViewHolder extends TypedItemAdapter<Tile>.TypedViewHolder<ActionTile> {
		public final TextView headerText;
		public final TextView contentText;
		public final ImageView iconView;

		public ActionViewHolder(View view) {
			super(view);
			headerText = view.findViewById(R.id.header_text_view);
			contentText = view.findViewById(R.id.content_text_view);
			iconView = view.findViewById(R.id.icon_image_view);

			ActivityScope activityScope = ActivityScope.this;
			// Clicks forward the clicked view to the bound tile's own onClick.
			activityScope.attachClickListener(this, view, (obj, obj2) -> {
				((ActionTile) obj2).onClick.invoke((View) obj);
				return Unit.INSTANCE;
			});
		}

		@Override
		public void bindItem(ActionTile tileItem) {
			ActionTile actionTile = (ActionTile) tileItem;

			TextView headerText = this.headerText;
			CharSequence titleText = actionTile.title;

			boolean hasTitle = !(titleText != null && titleText.length() != 0);
			boolean showTitle = !hasTitle;
			headerText.setVisibility(showTitle ? 0 : 8);
			if (showTitle) {
				headerText.setText(titleText);
			}

			TextView contentText = this.contentText;
			// findViewById returns null when the inflated layout has no such view, and this check
			// tolerates that case.
			if (contentText != null) {
				CharSequence contentTextSequence = actionTile.content;

				boolean hasContent = !(contentTextSequence != null && contentTextSequence.length() != 0);
				boolean showContent = !hasContent;
				contentText.setVisibility(showContent ? 0 : 8);
				if (showContent) {
					contentText.setText(contentTextSequence);
				}
			}

			iconView.setImageDrawable(actionTile.icon);
		}
	}

	/**
	 * Header for one day: a title from eventProvider.formatDate, a relative-time label and, for
	 * days other than today, a weather line and icon. As an inner class it reads the adapter's
	 * today, forecast and context at construction, so it must be built after loadTiles has reset
	 * today.
	 */
	public final class DailyForecastTile extends Tile {
		public final long millis;
		public final CharSequence title;
		public final CharSequence relativeTime;
		public final CharSequence detail;
		public final Drawable icon;

		public DailyForecastTile(long millis, DailyWeatherDataPoint weather) {
			super(millis, 2);
			this.millis = millis;
			this.title = eventProvider.formatDate(millis);
			this.relativeTime = new RelativeTimeFormatter(context, millis, true, false, 8).getRelativeText();

			DailyWeatherDataPoint weatherVisible = weather;
			if (weather != null) {
				// Weather is suppressed for today's header; day here is this tile's own field from
				// Tile.
				if (Intrinsics.areEqual(day, today)) {
					weatherVisible = null;
				}
			}

			String description;
			if (weatherVisible == null) {
				description = null;
			} else {
				DailyTemperatures temps;
				if (forecast.useMetricUnits()) {
					temps = weatherVisible.temperatures;
				} else {
					// In non-metric mode the lazily computed converted temperatures are used.
					temps = (DailyTemperatures) weatherVisible.temperaturesLazy.getValue();
				}

				// The detail reads max and min joined by " / ", then the precipitation chance if
				// there is one, then " • " and the condition text if there is one.
				String range = WeatherManager.Companion.formatTemperature(temps.max) + " / " + WeatherManager.Companion.formatTemperature(temps.min);

				StringBuilder detailBuilder = new StringBuilder(range);
				String chance = WeatherManager.Companion.formatPrecipitationChance(weatherVisible.precipitation, weatherVisible.getCondition());
				if (chance != null) {
					detailBuilder.append(" ");
					detailBuilder.append(chance);
				}

				WeatherCondition condition = weatherVisible.getCondition();
				if (condition != null) {
					String conditionText = condition.text;
					if (conditionText != null) {
						detailBuilder.append(" • ");
						detailBuilder.append(conditionText);
					}
				}
				description = detailBuilder.toString();
			}
			this.detail = description;

			Drawable iconDrawable = null;
			if (weatherVisible != null) {
				WeatherCondition condition = weatherVisible.getCondition();
				if (condition != null) {
					Context iconContext = context;
					WeatherManager.Companion companion = WeatherManager.Companion;
					int iconRes = companion.getIcon(condition);
					Object utils = AppCompatResources.class;
					iconDrawable = AppCompatResources.getDrawable(iconContext, iconRes);
				}
			}
			this.icon = iconDrawable;
		}

		@Override
		public int getLayoutId() {
			return R.layout.calendar_tile_header;
		}

		/**
		 * Identity is the day, consistent with equals and hashCode.
		 */
		@Override
		public boolean isSameItem(Object item) {
			Tile tile = (Tile) item;
			return tile instanceof DailyForecastTile && Intrinsics.areEqual(day, tile.day);
		}

		/**
		 * Compares the three texts but not the icon. A non-header argument fails with
		 * IllegalArgumentException.
		 */
		@Override
		public boolean isContentSame(Object item) {
			Tile tile = (Tile) item;

			if ((tile instanceof DailyForecastTile ? 1 : 0) != 0) {
				return Intrinsics.areEqual(title, ((DailyForecastTile) tile).title) && Intrinsics.areEqual(relativeTime, ((DailyForecastTile) tile).relativeTime) && Intrinsics.areEqual(detail, ((DailyForecastTile) tile).detail);
			}
			throw new IllegalArgumentException("Failed requirement.".toString());
		}

		/**
		 * Equality by day alone is what lets the HashSet in loadTiles keep one header per day.
		 */
		@Override
		public boolean equals(Object other) {
			return this == other || (other instanceof DailyForecastTile && Intrinsics.areEqual(day, ((DailyForecastTile) other).day));
		}

		@Override
		public int hashCode() {
			return day.hashCode();
		}
	}

	/**
	 * One tile per event instance day. Its subtitle is built once at construction. Without times
	 * it is the description, if that is not blank. With times it reads start, " - " end, " • "
	 * relative start time, then a newline and the description, such as "<start> - <end> •
	 * <relative>\nNotes".
	 */
	public static final class EventTile extends Tile {

		public final CalendarEvent event;

		public final String title;

		public final String subtitle;

		public final int color;

		public final long startMillis;

		public final Context context;

		public final CalendarObserver observer;

		/**
		 * True when a start or end time was given. All-day instances and the middle days of
		 * multi-day events have neither.
		 */
		public final boolean hasTimes;

		public EventTile(Context context, CalendarObserver observer, CalendarEvent event, long startMillis, String title, Long startTime, Long endTime) {
			super(startMillis, 3);
			this.context = context;
			this.observer = observer;
			this.event = event;
			this.startMillis = startMillis;
			this.title = title;

			int color = event.color;
			this.color = color;

			boolean hasTimes = startTime != null || endTime != null;
			this.hasTimes = hasTimes;

			String description = event.description;
			boolean hasDescription = !StringsKt.isBlank(description);

			String subtitle = null;
			if (!hasTimes) {
				if (hasDescription) {
					subtitle = description;
				}
			} else {
				StringBuilder sb = new StringBuilder();

				if (startTime != null) {
					long startTimeValue = startTime.longValue();
					String startLabel = observer.formatTime(startTimeValue);
					sb.append(startLabel);
				}
				if (endTime != null) {
					long endTimeValue = endTime.longValue();
					String endLabel = observer.formatTime(endTimeValue);
					sb.append(" - ");
					sb.append(endLabel);
				}

				if (startTime != null) {
					long startTimeValue = startTime.longValue();
					RelativeTimeFormatter relativeTime = new RelativeTimeFormatter(context, startTimeValue, false, false, 12);
					String relativeText = relativeTime.getRelativeText().toString();
					sb.append(" • ");
					sb.append(relativeText);
				}

				if (hasDescription) {
					sb.append('\n');
					sb.append(description);
				}

				subtitle = sb.toString();
			}
			this.subtitle = subtitle;

			int placeholderDay = this.color;
			new PlaceholderIcons(placeholderDay);
		}

		/**
		 * Flag constructor: bit 8 takes startMillis from the event, 16 its title, and 32 and 64
		 * its start and end times unless the event is all day. Without these bits the given start
		 * is used, and the title and times are null.
		 */
		public EventTile(Context context, CalendarObserver observer, CalendarEvent event, long startMillis, String title, Long startTime, Long endTime, int type) {
			this(context, observer, event, /*startMillis=*/(type & 8) != 0 ? event.startMillis : startMillis, /*title=*/(type & 16) != 0 ? event.title : null, /*startTime=*/(type & 32) != 0 ? (!event.allDay) ? Long.valueOf(event.startMillis) : null : null, /*endTime=*/(type & 64) != 0 && !event.allDay ? Long.valueOf(event.endMillis) : null);
		}

		/**
		 * Identity is the event id, so all instances of one multi-day event share it.
		 */
		@Override
		public boolean isSameItem(Object item) {
			Tile tile = (Tile) item;
			return tile instanceof EventTile && event.id == ((EventTile) tile).event.id;
		}

		@Override
		public boolean isContentSame(Object item) {
			Tile tile = (Tile) item;

			if ((tile instanceof EventTile ? 1 : 0) != 0) {
				return Intrinsics.areEqual(title, ((EventTile) tile).title) && Intrinsics.areEqual(subtitle, ((EventTile) tile).subtitle);
			}
			throw new IllegalArgumentException("Failed requirement.".toString());
		}

		/**
		 * After day and rank, tiles without times sort before timed ones, then by start, then by
		 * event id, so all-day entries lead each day.
		 */
		@Override
		public int compareTo(Tile tile) {
			int dayComparison = super.compareTo(tile);
			if (dayComparison != 0) {
				return dayComparison;
			}
			if ((tile instanceof EventTile ? 1 : 0) != 0) {
				int timeComparison = Intrinsics.compare(this.hasTimes ? 1 : 0, ((EventTile) tile).hasTimes ? 1 : 0);
				if (timeComparison != 0) {
					return timeComparison;
				}
				int startComparison = Intrinsics.compare(startMillis, ((EventTile) tile).startMillis);
				if (startComparison != 0) {
					return startComparison;
				}
				return Intrinsics.compare(event.id, ((EventTile) tile).event.id);
			}
			throw new IllegalArgumentException("Failed requirement.".toString());
		}

		@Override
		public int getLayoutId() {
			return R.layout.calendar_tile_event;
		}
	}

	/**
	 * Bit flags in type: 16 loads the title from titleRes, which is the only source of title text.
	 * 32 zeroes contentRes, 64 loads the content from contentRes, and 0x100 forces the
	 * calendar_tile_button layout. kind is the priority that orders actions within one day.
	 */
	public static final class ActionTile extends Tile {
		public final CharSequence title;
		public final CharSequence content;
		public final Drawable icon;
		public final Function1<View, Unit> onClick;

		public final int contentRes;
		public final int titleRes;
		public final int kind;
		public final int layoutId;

		public ActionTile(Context context, DayKey day, int iconRes, int titleRes, CharSequence title, int contentRes, CharSequence content, int priority, int layoutRes, Function1 onClick, int type) {
			super(day, 4);

			CharSequence titleText = null;
			if ((type & 16) != 0) {
				titleText = titleRes != 0 ? context.getText(titleRes) : null;
			}
			if ((type & 32) != 0) {
				contentRes = 0;
			}
			CharSequence contentText = content;
			if ((type & 64) != 0) {
				contentText = contentRes != 0 ? context.getText(contentRes) : null;
			}
			if ((type & 0x100) != 0) {
				layoutRes = R.layout.calendar_tile_button;
			}

			this.titleRes = titleRes;
			this.title = titleText;
			this.contentRes = contentRes;
			this.content = contentText;
			this.kind = priority;
			this.layoutId = layoutRes;
			this.onClick = onClick;

			Object utils = AppCompatResources.class;
			this.icon = AppCompatResources.getDrawable(context, iconRes);
		}

		/**
		 * In every call in this class contentRes ends up 0, so actions are told apart by titleRes
		 * alone; the collapse tile's titleRes is 0.
		 */
		@Override
		public boolean isSameItem(Object item) {
			Tile tile = (Tile) item;
			int titleRes;
			ActionTile other;
			return (tile instanceof ActionTile ? 1 : 0) != 0 && (titleRes = this.titleRes) == (other = (ActionTile) tile).titleRes && this.contentRes == other.contentRes;
		}

		@Override
		public boolean isContentSame(Object item) {
			Tile tile = (Tile) item;
			return true;
		}

		@Override
		public int getLayoutId() {
			return layoutId;
		}

		/**
		 * Tiles on the same day with the same rank fall back to kind: 0 for create, 1 for
		 * appointments or promotion, 2 for collapse.
		 */
		@Override
		public int compareTo(Tile that) {
			int dayComparison = super.compareTo(that);
			if (dayComparison != 0) {
				return dayComparison;
			}
			if ((that instanceof ActionTile ? 1 : 0) != 0) {
				return this.kind - ((ActionTile) that).kind;
			}
			throw new IllegalArgumentException("Failed requirement.".toString());
		}
	}

	/**
	 * type is a rank within a day. Subclasses pass 1 to 4 and it is stored minus one, giving
	 * scroll 0, header 1, event 2 and action 3. Passing 0 throws a NullPointerException through
	 * throw null.
	 */
	public abstract static class Tile implements BaseTileAdapter.TileItem<Tile> {
		public final DayKey day;

		public final int type;

		public Tile(DayKey day, int type) {
			this.day = day;
			if (type == 0) {
				throw null;
			}
			this.type = type - 1;
		}

		public Tile(long timestamp, int type) {
			DayKey key = new DayKey(timestamp);
			this.day = key;
			if (type == 0) {
				throw null;
			}
			this.type = type - 1;
		}

		/**
		 * Orders by year, then by day of year, then by rank. Example: an event on some day sorts
		 * after that day's header and before its actions.
		 */
		@Override
		public int compareTo(Tile item) {
			int yearDiff = day.year - item.day.year;
			if (yearDiff == 0) {
				yearDiff = day.dayOfYear - item.day.dayOfYear;
			}
			if (yearDiff != 0) {
				return yearDiff;
			}
			return type - item.type;
		}
	}

	/**
	 * Calendar day of a timestamp in the default time zone at construction; fields 6 and 1 are
	 * DAY_OF_YEAR and YEAR. Equality, hash and order use only day and year, so two times on the
	 * same local date give equal keys.
	 */
	public static final class DayKey implements Comparable {

		public final int dayOfYear;

		public final int year;

		public DayKey(long timestamp) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timestamp);
			this.dayOfYear = calendar.get(6);
			this.year = calendar.get(1);
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}

			if (!(other instanceof DayKey)) {
				return false;
			}
			int day = this.dayOfYear;
			DayKey that = (DayKey) other;
			return day == that.dayOfYear && this.year == that.year;
		}

		@Override
		public int hashCode() {
			// Example: day 10 of year 100 hashes to 10 * 31 + 100 = 410.
			return (this.dayOfYear * 31) + this.year;
		}

		@Override
		public int compareTo(Object other) {
			DayKey item = (DayKey) other;
			int yearDiff = this.year - item.year;
			if (yearDiff == 0) {
				yearDiff = this.dayOfYear - item.dayOfYear;
			}
			if (yearDiff != 0) {
				return yearDiff;
			}
			return 0;
		}
	}

	/**
	 * Rank 0 on the day of the timestamp it is given. loadTiles passes nowMillis, so it sorts
	 * first on today.
	 */
	public static final class ScrollTile extends Tile {

		public final int layoutId;

		public ScrollTile(long timestamp) {
			super(timestamp, 1);
			this.layoutId = R.layout.dialog_tile_recycler_view_horizontal;
		}

		@Override
		public boolean isSameItem(Object item) {
			Tile tile = (Tile) item;
			// Only one scroll tile exists, so any other scroll tile passed in is treated as the
			// same item.
			return tile instanceof ScrollTile;
		}

		@Override
		public boolean isContentSame(Object item) {
			Tile tile = (Tile) item;
			return true;
		}

		@Override
		public int getLayoutId() {
			return layoutId;
		}
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker constructor) {
		}
	}
}
