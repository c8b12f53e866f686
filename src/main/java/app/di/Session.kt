package app.di

import dralalio.launcher.util.PvException

/**
 * The purchase-verification state a [TaskCallback] (PurchaseVerifier) reports to its listeners;
 * PurchaseVerifier calls it VerificationState.
 */
abstract class Session {
    /** Verification ended in [error] (ProPromotion shows its purchase-failed card then). */
    class Failed(@JvmField val error: PvException) : Session()

    /** No verification is running. */
    object Idle : Session()

    /** A verification is running. */
    object Verifying : Session()

    /** The server could not be reached: the verification waits for a connection (the purchase screen waits too). */
    object AuthRequired : Session()
}
