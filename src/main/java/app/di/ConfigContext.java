package app.di;

import android.content.Context;

/**
 * A config together with a context.
 */
public final class ConfigContext {

	/**
	 * The config.
	 */
	public final LabelFormatter config;

	/**
	 * The context.
	 */
	public final Context context;

	public ConfigContext(LabelFormatter config, Context context) {
		this.config = config;
		this.context = context;
	}
}
