package app.di

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in for the purchase verifier (bound as [TaskCallback]): purchase verification is not
 * rebuilt here (the first-commit PurchaseVerifier waits in src/unbuilt/java/app/di). No purchase is
 * ever verified: the state stays [Session.Idle], so listeners are never told of a change and
 * nothing becomes Pro. It takes the dependencies the factory resolves for the first-commit class.
 */
class SessionManager(
    coroutineScope: CoroutineScope,
    remoteConfig: RemoteConfig,
    sharedPreferences: SharedPreferences,
    context: Context,
    analyticsLogger: AnalyticsLogger,
    externalApi: Delayable,
    billingController: ChannelReceiver,
    cloudPurchaseRepository: BillingRepository,
    adServer: SyncController,
) : TaskCallback {
    /** The state never changes, so a listener is never called and need not be kept. */
    override fun addListener(listener: TaskCallback.Listener) {
    }

    override fun removeListener(listener: TaskCallback.Listener) {
    }

    override fun getSession(): Session = Session.Idle

    /** Asks for a new verification run; the stand-in has no purchases to verify. */
    override fun close() {
    }
}
