/*
 * Resolves AppConfig from the Koin container reached through the given ComponentCallbacks each
 * time it is invoked, so it can serve wherever a zero-argument AppConfig supplier is expected.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks
import app.di.AppConfig
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppConfigProvider(
    private val componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Lambda<AppConfig>(0), () -> AppConfig {
    override fun invoke(): AppConfig {
        return componentCallbacks.getKoin().get(AppConfig::class, null, null)
    }
}
