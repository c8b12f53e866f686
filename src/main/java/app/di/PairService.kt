package app.di

/**
 * The Koin ContentIndex (PairServiceFactory builds it): whether the user has Pro. The purchase
 * repository tells it each change of the stored purchases; the user has Pro while one of them is
 * purchased (the repository's isPremium rule), and the section listeners hear each change. The
 * factory also hands it the analytics logger, which it does not use.
 */
@Suppress("UNUSED_PARAMETER")
class PairService(billing: BillingRepository, analytics: AnalyticsLogger) :
    ContentIndex, BillingRepository.PurchaseListener {
    private val listeners = ArrayList<ContentIndex.SectionListener>()

    @Volatile
    private var pro = false

    init {
        billing.setPurchaseListener(this)
    }

    override fun isPro(): Boolean = pro

    override fun addSectionListener(listener: ContentIndex.SectionListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeSectionListener(listener: ContentIndex.SectionListener) {
        listeners.remove(listener)
    }

    override fun onResult(collection: MutableCollection<ProductPurchase>, billingResponse: SubscriptionState) {
        val purchased = collection.any { it.isPurchased }
        if (purchased == pro) return
        pro = purchased
        for (listener in listeners.toList()) {
            listener.onSectionChanged(this)
        }
    }
}
