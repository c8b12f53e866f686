/*
 * Resolves IconPackStore from the Koin container reached through the given ComponentCallbacks each
 * time it is invoked, serving wherever a zero-argument IconPackStore supplier is expected.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks
import app.di.IconPackStore
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IconPackStoreProvider(
    private val componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Lambda<IconPackStore>(0), () -> IconPackStore {
    override fun invoke(): IconPackStore {
        return componentCallbacks.getKoin().get(IconPackStore::class, null, null)
    }
}
