/*
 * A MapPreference whose widget slot uses the switch widget layout instead of the default.
 */
package app.di;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.MapPreference;

public final class MapSwitchPreference extends MapPreference {
	public MapSwitchPreference(String key) {
		super(key);
	}

	@Override
	public int getWidgetLayoutResource() {
		return R.layout.map_preference_widget_switch;
	}
}
