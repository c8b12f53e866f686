package app.di

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Play Billing client of ServiceModule's binding, built unconnected; nothing in the tree resolves
 * it. The billing connection (ConnectionHolder) builds its own client, which BillingConnection
 * connects, and hears the purchase updates itself, so this one's go nowhere.
 */
object StreamCodecFactory : (Scope, ParametersHolder) -> BillingClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillingClient =
        BillingClient.newBuilder(scope.get<Context>())
            .setListener(PurchasesUpdatedListener { _, _ -> })
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
}
