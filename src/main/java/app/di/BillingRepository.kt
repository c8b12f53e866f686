package app.di

/**
 * Stand-in for the billing repository: Play billing is not rebuilt here (the first-commit interface
 * waits in src/unbuilt/java/app/di/BillingRepository.java). Nothing is ever purchased: a purchase
 * request buys nothing and no user becomes Pro (ContentIndex.isPro() answers the Pro status).
 */
open class BillingRepository {

    /** The "orders" deep link asks for a purchase; without billing nothing is bought. */
    open suspend fun purchaseProduct(dialogHelper: DialogHelper) {
    }

    /** The "dfbwed" debug command ends the billing connection; the stand-in never opens one. */
    open suspend fun disconnect() {
    }
}
