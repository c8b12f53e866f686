/*
 * Resolves AppSettings2 from the Koin container reached through the given ComponentCallbacks on
 * every invocation, letting it serve wherever a zero-argument AppSettings2 supplier is expected.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks
import app.di.AppSettings2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppSettings2Provider(
    private val componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Lambda<AppSettings2>(0), () -> AppSettings2 {
    override fun invoke(): AppSettings2 {
        return componentCallbacks.getKoin().get(AppSettings2::class, null, null)
    }
}
