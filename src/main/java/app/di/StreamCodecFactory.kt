package app.di

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Play Billing client (ServiceModule's binding; the first-commit BillingConnection in src/unbuilt
 * connects it). Built unconnected. Purchase updates go nowhere here: the listener the first commit
 * set is not in the tree (ChannelReceiver re-queries the purchases itself).
 */
object StreamCodecFactory : (Scope, ParametersHolder) -> BillingClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillingClient =
        BillingClient.newBuilder(scope.get<Context>())
            .setListener(PurchasesUpdatedListener { _, _ -> })
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
}
