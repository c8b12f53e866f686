package app.di

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import okhttp3.Request

/**
 * The client for the launcher's server (ServerClient implements it); classes that talk to the
 * server receive it from Koin. Requests run on the calling thread; a failed request throws a
 * dralalio.launcher.util.ServerConnectionException.
 */
interface Delayable {
    fun openNetworkSettings()

    fun isConnected(): Boolean

    /** Shows the network error dialog (offline or server unreachable) with [message] as its title. */
    fun showError(dialogs: DialogHelper, message: CharSequence?)

    /** Posts [value] as JSON to [path]; the answer's body is not read. */
    fun <In> post(
        path: String,
        value: In,
        strategy: SerializationStrategy<In>,
        deviceId: String? = null,
        sessionId: String? = null,
        addToken: Boolean = false,
    )

    fun executeAndIgnore(request: Request)

    fun <Out> executeAndDecode(request: Request, strategy: DeserializationStrategy<@JvmSuppressWildcards Out>): Out

    fun <T> executeParsed(request: Request, parser: (String) -> T): T

    /** Parses a 2xx body with [onSuccess] and any other answer's body with [onError]. */
    fun <T> executeParsedOrError(request: Request, onSuccess: (String) -> T, onError: (String) -> T): T

    fun <In, Out> postAndDecode(
        path: String,
        value: In,
        strategy: SerializationStrategy<In>,
        outStrategy: DeserializationStrategy<@JvmSuppressWildcards Out>,
        deviceId: String? = null,
        sessionId: String? = null,
        addToken: Boolean = false,
    ): Out

    /** Suspends until a network with internet access is available. */
    suspend fun awaitConnection()
}
