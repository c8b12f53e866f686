/*
 * Resolves IconCache, the local alias for FeedRepository, from the Koin container reached through
 * the given ComponentCallbacks on every invocation, with no caching of the result here.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks
import app.di.FeedRepository as IconCache
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IconCacheProvider(
    private val componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Lambda<IconCache>(0), () -> IconCache {
    override fun invoke(): IconCache {
        return componentCallbacks.getKoin().get(IconCache::class, null, null)
    }
}
