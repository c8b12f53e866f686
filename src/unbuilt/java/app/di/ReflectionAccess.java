package app.di;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflective members accessible. The implementation is chosen by the Java version.
 */
public abstract class ReflectionAccess
{

	/**
	 * Chosen once when the class loads; Java 8 and earlier get the legacy implementation.
	 */
	public static final ReflectionAccess INSTANCE = JavaVersions.MAJOR < 9
			? new LegacyReflectionAccess()
			: new UnsafeReflectionAccess();

	/**
	 * Makes the given member accessible.
	 */
	public abstract void makeAccessible(AccessibleObject ao);
}
