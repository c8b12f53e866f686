package app.di;

import java.lang.ref.WeakReference;

public final class LocationSettingsAction extends LambdaBase implements ArgCallback {
   public final boolean autoDetect;
   public final MapHost settings;
   public final WeakReference<HostActivity> activityRef;
   public final boolean visible;

   public LocationSettingsAction(boolean autoDetect, MapHost settings, WeakReference<HostActivity> activityRef, boolean visible) {
      super(1);
      this.autoDetect = autoDetect;
      this.settings = settings;
      this.activityRef = activityRef;
      this.visible = visible;
   }

   /**
    * Sets up the dialog with the automatic location option and a neutral button that updates the
    * weather using the captured settings.
    */
   @Override
   public Object invoke(Object argument) {
      DialogBuilder builder = (DialogBuilder)argument;
      builder.setIconRes(dralalio.launcher.R.string.weather_location_automatic);
      builder.clearSelection("WEATHER_LOCATION");
      builder.setNeutralButton(new LocationWeatherUpdater(this.autoDetect, this.settings, this.activityRef, this.visible, null));
      return UnitObject.instance;
   }
}
