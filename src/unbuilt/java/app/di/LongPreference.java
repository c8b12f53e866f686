/*
 * A Preference whose stored value is parsed as a decimal long. A non-numeric string is logged
 * through logInvalidValue and yields null instead of throwing.
 */
package app.di;

public final class LongPreference extends Preference {
    public LongPreference(PreferenceStore preferenceStore, String str, Long l) {
        super(preferenceStore, str, l);
    }

    @Override // app.di.Preference
    public final Object convert(Object obj) {
        try {
            // A non-String value throws ClassCastException. A null or non-numeric string such as
            // "12a" throws NumberFormatException, which is caught here, so the result is null.
            return Long.parseLong((String) obj);
        } catch (NumberFormatException unused) {
            logInvalidValue();
            return null;
        }
    }
}
