/*
 * Returns a Configuration's locale list through Configuration.getLocales, with no version check.
 */
package app.di;

import android.content.res.Configuration;
import android.os.LocaleList;

public class ConfigurationCompat {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
