/*
 * Resolves a CoroutineScope from the Koin container reached through the given ComponentCallbacks
 * on every invocation; nothing is cached here, so each call repeats the container lookup.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CoroutineScopeProvider(
    private val componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Lambda<CoroutineScope>(0), () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return componentCallbacks.getKoin().get(CoroutineScope::class, null, null)
    }
}
