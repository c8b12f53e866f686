/*
 * Helpers for dependency setup and preferences: one wraps a Koin bean definition in a
 * single-instance factory indexed under its primary type, the other stores one boolean preference.
 */
package app.di;

import android.content.SharedPreferences;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public final class PreferenceUtils {
    public static SingleInstanceFactory createWith(BeanDefinition instanceDefinition, Module componentModule) {
        SingleInstanceFactory module = new SingleInstanceFactory(instanceDefinition);
        componentModule.indexPrimaryType(module);
        return module;
    }

    public static void putBooleanPref(SharedPreferences sharedPreferences, String key, boolean data) {
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putBoolean(key, data);
        // apply updates the in-memory values at once and writes to disk asynchronously, without
        // reporting failure.
        ed.apply();
    }
}
