/*
 * Resolves the Database from the Koin container reached through the given ComponentCallbacks each
 * time it is invoked, serving wherever a zero-argument Database supplier is expected.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks
import dralalio.launcher.savesystem.Database
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DatabaseProvider(
    private val componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Lambda<Database>(0), () -> Database {
    override fun invoke(): Database {
        return componentCallbacks.getKoin().get(Database::class, null, null)
    }
}
