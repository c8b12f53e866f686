/*
 * Kotlin one-argument function that configures a weather location dialog. It sets the title
 * resource, clears the selection stored under WEATHER_LOCATION and installs a neutral button. That
 * button's LocationWeatherUpdater receives the four captured values unchanged, plus null as its
 * last argument.
 */
package app.di;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationSettingsAction extends Lambda<Unit> implements Function1<DialogSpec, Unit> {
   public final boolean autoDetect;
   public final WeatherManager settings;
   /**
    * Held through a WeakReference, which by itself does not keep the activity reachable.
    */
   public final WeakReference<BaseLauncherActivity> activityRef;
   public final boolean visible;

   public LocationSettingsAction(boolean autoDetect, WeatherManager settings, WeakReference<BaseLauncherActivity> activityRef, boolean visible) {
      super(1);
      this.autoDetect = autoDetect;
      this.settings = settings;
      this.activityRef = activityRef;
      this.visible = visible;
   }

   @Override
   public Unit invoke(DialogSpec argument) {
      DialogSpec builder = argument;
      builder.setTitleRes(dralalio.launcher.R.string.weather_location_automatic);
      builder.clearSelection("WEATHER_LOCATION");
      builder.setNeutralButton(new LocationWeatherUpdater(this.autoDetect, this.settings, this.activityRef, this.visible, null));
      return Unit.INSTANCE;
   }
}
