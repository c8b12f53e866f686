/*
 * Requests the CALL_PHONE permission through PermissionManager2 as a two-argument suspend lambda.
 * invoke or create makes a fresh instance bound to the given continuation, and invokeSuspend
 * issues the request once. If the request suspends, the resume only rethrows a failure before
 * completing with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class PermissionRequestLambda(
		val requester: PermissionManager2,
		completion: Continuation<in PermissionRequestLambda>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

	var label = 0

	override fun invoke(p1: Any?, p2: Any?): Any? {
		val coroutineScope = p1 as CoroutineScope?
		val completion = p2 as Continuation<*>?
		return PermissionRequestLambda(requester, completion as Continuation<PermissionRequestLambda>?).invokeSuspend(Result.success(Unit))
	}
	/**
	 * This is the path used when the lambda is started through create; the value argument is not
	 * kept.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
			PermissionRequestLambda(requester, completion as Continuation<PermissionRequestLambda>?)
	override fun invokeSuspend(result: Result<Any?>): Any? {
		// label 0 starts the request, label 1 resumes after it suspended
		when (label) {
			0 -> {
				result.throwOnFailure()

				val requester = requester

				// Changed before the request, since a suspended request later resumes this same
				// object.
				label = 1

				if (requester.requestPermission("android.permission.CALL_PHONE", this) == COROUTINE_SUSPENDED)
					return COROUTINE_SUSPENDED
			}
			1 -> result.throwOnFailure()

			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return Unit
	}
}
