package app.di;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class PreferenceUtils {
    public static Iterator loadServices() {
        try {
            ProviderFactory[] provider =  { new DefaultProviderFactory() };
            return Arrays.asList(provider).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static BoundInstance createWith(InstanceDefinition instanceDefinition, ComponentModule componentModule) {
        BoundInstance module = new BoundInstance(instanceDefinition);
        componentModule.register(module);
        return module;
    }

    public static String concat(String str, TableSchema tableInfo, String str2, TableSchema tableInfo2) {
        return str + tableInfo + str2 + tableInfo2;
    }

    public static void putBooleanPref(SharedPreferences sharedPreferences, String key, boolean data) {
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putBoolean(key, data);
        ed.apply();
    }
}
