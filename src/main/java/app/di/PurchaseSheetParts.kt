package app.di

/*
 * Koin products built from the purchase sheet payload (ThemeFactory, SessionProvider,
 * ScopedPairFactory; ProviderModule.Payload stands for the first-commit PurchaseSheetView.Payload
 * until PurchaseSheetView comes in). Nothing resolves them and their first-commit classes are not
 * in the tree: holders of what they are given.
 */

class ThemeSettings(@JvmField val payload: ProviderModule.Payload)

class SessionBuilder(@JvmField val payload: ProviderModule.Payload)

class ScopedPair(@JvmField val payload: ProviderModule.Payload, @JvmField val previewManager: FeaturePreviewManager)
