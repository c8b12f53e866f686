package app.di

/**
 * The purchase-verification state a [TaskCallback] reports to its listeners (the first-commit
 * PurchaseVerifier, in src/unbuilt, answers getSession() with its VerificationState: Idle, ...).
 */
abstract class Session {
    /** Verification ended in [error] (ProPromotion shows its purchase-failed card then). */
    class Failed(@JvmField val error: Any?) : Session()

    /** No verification is running (the first-commit VerificationState.Idle). */
    object Idle : Session()

    /** A verification is running (the first-commit VerificationState.Verifying). */
    object Verifying : Session()

    /** The state in which the purchase screen keeps waiting (PurchaseViewModel's name). */
    object Ready : Session()
}
