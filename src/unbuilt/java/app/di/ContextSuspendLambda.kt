/*
 * Hand-written two-argument suspend lambda that runs service.fetchData with an Android Context.
 * Both invoke and create build a fresh instance with the same service and store the context on it,
 * and invokeSuspend then drives a two-state machine through label. The file-level suppression
 * allows extending the stdlib's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ContextSuspendLambda(
    val service: LauncherItem,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Read in invokeSuspend as a Context, so a non-Context value stored by create fails there.
     */
    var context: Any? = null
    override fun invoke(context: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<Any?>
        // A new instance starts with label 0, so this call never reuses a finished state.
        val lambda = ContextSuspendLambda(
            service,
            continuation
        )
        lambda.context = context as Context
        return (lambda.invokeSuspend(Result.success(Unit)))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ContextSuspendLambda(
            service,
            completion as Continuation<Any?>?
        )
        lambda.context = value
        return lambda as Continuation<Unit>
    }

    var label: Int = 0

    // Label 0 starts the fetch; label 1 is the resumption after the fetch suspended.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows a failure passed in before any fetch starts.
                result.getOrThrow()
                // Set before calling, so a resume after suspension enters branch 1.
                label = 1
                val value = service.fetchData(context as Context, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return value
            }
            // Returns the resumed fetch result, or rethrows its failure.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
