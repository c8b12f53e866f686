/*
 * Resolves RemoteConfig from the Koin container reached through the given ComponentCallbacks on
 * every invocation; nothing is cached here, so each call repeats the container lookup.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks
import app.di.RemoteConfig
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RemoteConfigProvider(
    private val componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Lambda<RemoteConfig>(0), () -> RemoteConfig {
    override fun invoke(): RemoteConfig {
        return componentCallbacks.getKoin().get(RemoteConfig::class, null, null)
    }
}
