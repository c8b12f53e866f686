/*
 * Resolves SharedPreferences from the Koin container reached through the given ComponentCallbacks
 * on every invocation; nothing is cached here, so each call repeats the container lookup afresh.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SharedPreferencesProvider(
    private val componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Lambda<SharedPreferences>(0), () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return componentCallbacks.getKoin().get(SharedPreferences::class, null, null)
    }
}
