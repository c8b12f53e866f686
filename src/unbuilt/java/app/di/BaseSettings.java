/*
 * Abstract base that passes null to SettingsBase and defines a zero default flag.
 */
package app.di;

public abstract class BaseSettings extends SettingsBase implements Titled {
	public static final int DEFAULT_FLAGS = 0;

	protected BaseSettings() {
		super(null);
	}
}
