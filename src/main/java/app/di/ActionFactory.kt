package app.di

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the Koin Json (ServerClient, AppDependencies, the weather cache, the icon upload worker):
 * server replies may carry fields the launcher's classes do not declare, so unknown keys are skipped.
 */
object ActionFactory : (Scope, ParametersHolder) -> Json {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Json = Json { ignoreUnknownKeys = true }
}
