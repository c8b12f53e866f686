/*
 * Fills a dialog's weather settings view when it is invoked with the dialog and its root view. It
 * shows the current clock and date, then hands the at-a-glance icon and temperature views to a
 * coroutine started in the dialog's scope. After that it either fills the location and units rows
 * with their current settings and click handlers or hides both rows. All state comes from the
 * WeatherManager given at construction, and showLocation chooses which branch runs.
 */
package app.di;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WeatherSectionBinder extends Lambda implements Function2 {

    public final boolean showLocation;
    public final WeatherManager model;

    public WeatherSectionBinder(boolean showLocation, WeatherManager model) {
        // The 2 is the arity reported to Kotlin's Lambda base and must match the two parameters of
        // invoke.
        super(2);
        this.showLocation = showLocation;
        this.model = model;
    }

    @Override
    public Object invoke(Object dialog, Object view) {
        final SimpleDialog simpleDialog = (SimpleDialog) dialog;
        final View root = (View) view;
        final View locationButton = root.findViewById(R.id.location_button);
        final View useMetricButton = root.findViewById(R.id.use_metric_button);

        final ViewGroup atAGlance = (ViewGroup)root.findViewById(R.id.at_a_glance_view);
        final WeatherManager m = model;
        final ImageView weatherIcon = (ImageView)atAGlance.findViewById(R.id.weather_icon);
        final TextView weatherTemperature =
                (TextView)atAGlance.findViewById(R.id.weather_temperature);

        final TextView clock = (TextView)root.findViewById(R.id.clock);
        clock.setText(m.clockFormatter.getTime());
        clock.setTypeface(m.forecastProvider.getTypefaceHolder().typeface);
        final TextView date = (TextView)root.findViewById(R.id.date);
        date.setText(m.clockFormatter.getDate());

        // Wraps the card's context in the WeatherOnBackground style so resources resolved through
        // it use that theme; the forecast job receives this context.
        final ContextThemeWrapper atAGlanceContext = new ContextThemeWrapper(
                atAGlance.getContext(), R.style.WeatherOnBackground);
        final List<ForecastItem> previewForecasts = m.getPreviewForecast();
        // INVISIBLE rather than GONE keeps the space for the icon and temperature reserved, so the
        // card keeps its size when the job below starts.
        weatherIcon.setVisibility(View.INVISIBLE);
        weatherTemperature.setVisibility(View.INVISIBLE);

        // Launching in the dialog's own coroutine scope ties the job's lifetime to that scope; it
        // gets the preview list that was read synchronously above.
        BuildersKt.launch(
                simpleDialog.coroutineScope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PreviewForecastJob(
                        previewForecasts,
                        atAGlance,
                        weatherIcon,
                        weatherTemperature,
                        atAGlanceContext,
                        null
                )
        );

        if (showLocation) {
            // Show location chooser
            final View locView = locationButton.findViewById(R.id.location_button);
            final WeatherManager m2 = model;
            final ImageView icon = (ImageView)locView.findViewById(R.id.icon_image_view);
            final TextView header = (TextView)locView.findViewById(R.id.header_text_view);
            final TextView content = (TextView)locView.findViewById(R.id.content_text_view);

            final Context ctx = locView.getContext();
            icon.setImageDrawable(ContextCompat.getDrawable(
                    ctx, R.drawable.ic_location_on_24dp));
            header.setText(locView.getContext().getText(R.string.pref_weather_location));
            // The summary falls back in order: the saved location name, then the saved coordinates
            // formatted by the manager, then the "none" string.
            String summary = m2.preferences.getString("dralalio.launcher.key.WEATHER_LOCATION_NAME", null);
            if (summary == null) {
                final LatLngPoint coords = m2.getSavedLocation();
                if (coords != null) {
                    summary = m2.formatCoordinates(coords);
                }
            }
            // The "none" summary is shown without the automatic-location prefix
            if (summary == null) {
                summary = m2.context.getString(R.string.pref_weather_location_summary_none);
            } else if (m2.preferences.getBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", false)) {
                summary = m2.context.getString(
                        R.string.concatenation_dot,
                        m2.context.getText(R.string.weather_location_automatic),
                        summary);
            }
            content.setText(summary);

            locView.setOnClickListener(new HelpClickListener(m2, 4));

            final View unitMetric = useMetricButton.findViewById(R.id.use_metric_button);
            final WeatherManager m3 = model;
            final ImageView metricIcon = (ImageView)unitMetric.findViewById(R.id.icon_image_view);
            final TextView metricHeader =
                    (TextView)unitMetric.findViewById(R.id.header_text_view);
            final TextView metricContent =
                    (TextView)unitMetric.findViewById(R.id.content_text_view);

            final Context metricContext = unitMetric.getContext();
            metricIcon.setImageDrawable(ContextCompat.getDrawable(
                    metricContext, R.drawable.ic_straighten_24dp));
            metricHeader.setText(metricContext.getText(R.string.pref_weather_units));
            int id = m3.useMetricUnits()
                    ? R.string.weather_unit_metric
                    : R.string.weather_unit_imperial;
            metricContent.setText(metricContext.getText(id));

            unitMetric.setOnClickListener(new AllPlansClickListener(m3, 6));
        } else {
            // Hide view here
            locationButton.setVisibility(View.GONE);
            useMetricButton.setVisibility(View.GONE);
        }
        // Function2 must return an object; Unit.INSTANCE is Kotlin's no-result value.
        return Unit.INSTANCE;
    }
}
