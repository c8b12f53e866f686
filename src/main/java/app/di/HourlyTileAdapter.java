/*
 * Feeds hourly forecast rows into a tile list: each HourlyItem holds one hour's display values,
 * and HourlyViewHolder copies them into a tile layout. The adapter starts with an empty list,
 * keeps the Context used to build views, and keeps the WeatherManager whose context launches an
 * activity when a tile is tapped. Items are identified by timestamp and compared field by field,
 * so a changed icon, text or divider flag makes them differ.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.collections.CollectionsKt;

import java.util.Objects;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;

public final class HourlyTileAdapter extends BaseTileAdapter {

    public final WeatherManager provider;

    public final Context context;

    public HourlyTileAdapter(Context context, WeatherManager provider) {
        // Starts empty; the HourlyItem.class token tells the base adapter which item type it
        // holds.
        super(HourlyItem.class, CollectionsKt.emptyList());
        this.provider = provider;
        this.context = context;
    }

    @Override
    public BaseTileViewHolder onCreateViewHolder(View view, int viewType) {
        return new HourlyViewHolder(view);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public final class HourlyViewHolder extends BaseTileViewHolder {
        public final TextView timeView;
        public final ImageView iconView;
        public final TextView descriptionView;
        public final View dividerView;

        public HourlyViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time_text_view);
            iconView = itemView.findViewById(R.id.icon_image_view);
            descriptionView = itemView.findViewById(R.id.description_text_view);
            dividerView = itemView.findViewById(R.id.day_divider);

            // Clears the layout's background so only the weather drawable set in bind shows.
            iconView.setBackground(null);

            // Clicking a tile opens the weather app's main screen; reports whether the launch succeeded.
            setClickAction(this, itemView, (view, item) -> {
                Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")
                        .setComponent(new ComponentName("uk.co.openweather", "uk.co.openweather.MainActivity"));
                // Launches through the provider's context, not the adapter's, so both must refer
                // to live contexts.
                Context launchContext = provider.context;
                boolean launched = false;
                ErrorLogger.applyTaskFlags(intent, false, 1);
                intent.setSourceBounds(AppUtils.getScreenRect(view));
                ActivityOptionsHelper optionsFactory = ActivityOptionsHelper.INSTANCE;
                Bundle options = optionsFactory.makeOptions(view);
                // Falls back to the helper's default options for that context when none can be
                // built from the tapped view.
                Bundle launchOptions = options == null ? optionsFactory.defaultOptions(launchContext) : options;
                try {
                    launchContext.startActivity(intent, launchOptions);
                    launched = true;
                } catch (Exception e) {
                }
                return launched;
            });
        }

        @Override
        public void bind(Object item) {
            // Assumes the base adapter only passes HourlyItem instances; any other type throws
            // ClassCastException.
            HourlyItem hourlyItem = (HourlyItem) item;

            timeView.setText(hourlyItem.timeText);
            iconView.setImageDrawable(hourlyItem.icon);
            descriptionView.setText(hourlyItem.description);

            // GONE rather than INVISIBLE, so tiles without a divider take no space for it.
            dividerView.setVisibility(hourlyItem.showDivider ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds the prepared text and drawable for one hour, keyed by its timestamp.
     */
    public static class HourlyItem implements TileItem {

        public final long timestamp;

        public final int weatherCode;

        public final CharSequence timeText;

        public final Drawable icon;

        public final CharSequence description;

        /**
         * Not set by either constructor, so it starts false until the caller marks the tile that
         * needs a divider.
         */
        public boolean showDivider;

        public HourlyItem(
                long timestamp, Context context, int weatherCode, CharSequence timeText, CharSequence description, HourlyWeatherDataPoint item
        ) {
            this.timestamp = timestamp;
            this.weatherCode = weatherCode;
            this.timeText = timeText;
            this.description = description;
            // weatherCode is used as a drawable resource id, so the icon is loaded once here
            // rather than on every bind.
            this.icon = AppCompatResources.getDrawable(context, weatherCode);
        }

        public HourlyItem(
                long timestamp, Context context, int weatherCode, CharSequence timeText, CharSequence description, HourlyWeatherDataPoint item, int flags
        ) {
            this.timestamp = timestamp;
            this.weatherCode = weatherCode;
            this.timeText = timeText;
            this.description = description;
            this.icon = AppCompatResources.getDrawable(context, weatherCode);
        }

        @Override
        public int getLayoutId() {
            return R.layout.weather_tile_hourly;
        }

        @Override
        public int compareTo(Object o) {
            return (int) (timestamp - ((HourlyItem) o).timestamp);
        }

        @Override
        public boolean isSameItem(Object o) {
            HourlyItem other = (HourlyItem) o;
            // Only the timestamp decides identity, so an hour whose forecast changed still counts
            // as the same item.
            return timestamp == other.timestamp;
        }

        @Override
        public boolean isContentSame(Object o) {
            HourlyItem other = (HourlyItem) o;
            // Includes the mutable showDivider, so toggling it after construction makes two items
            // for the same hour differ even when all their forecast data matches.
            return this == other
                    || timestamp == other.timestamp && weatherCode == other.weatherCode
                    && Objects.equals(timeText, other.timeText)
                    && Objects.equals(description, other.description)
                    && showDivider == other.showDivider
                    ;
        }
    }
}
