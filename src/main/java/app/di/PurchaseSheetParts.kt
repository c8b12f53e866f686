package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * What a purchase sheet is built from (the first-commit PurchaseSheetView.Payload, nested in
 * PurchaseSheetView, which waits in src/unbuilt): the billing repository. The sheet's remote
 * config (OverlayConfig) is not in the tree and is not held.
 */
class PurchaseSheetPayload(@JvmField val purchaseRepository: BillingRepository)

/** DescriptorRegistrar's PurchaseSheetPayload definition. */
object PurchaseSheetPayloadFactory : (Scope, ParametersHolder) -> PurchaseSheetPayload {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseSheetPayload =
        PurchaseSheetPayload(scope.get(BillingRepository::class))
}

/* Koin products built from the payload (ThemeFactory, SessionProvider, ScopedPairFactory); nothing
 * resolves them and their first-commit classes are not in the tree: holders of what they are given. */

class ThemeSettings(@JvmField val payload: PurchaseSheetPayload)

class SessionBuilder(@JvmField val payload: PurchaseSheetPayload)

class ScopedPair(@JvmField val payload: PurchaseSheetPayload, @JvmField val previewManager: FeaturePreviewManager)
