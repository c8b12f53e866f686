package app.di

/*
 * Koin products built from the purchase sheet payload (ThemeFactory, SessionProvider,
 * ScopedPairFactory; the first-commit factories name it ProviderModule.Payload). Nothing resolves
 * them and their first-commit classes are not in the tree: holders of what they are given.
 */

class ThemeSettings(@JvmField val payload: PurchaseSheetView.Payload)

class SessionBuilder(@JvmField val payload: PurchaseSheetView.Payload)

class ScopedPair(@JvmField val payload: PurchaseSheetView.Payload, @JvmField val previewManager: FeaturePreviewManager)
