/*
 * Runs one toggle step as a three-argument suspend lambda. invoke builds a fresh instance tied to
 * the caller's continuation and drives invokeSuspend, which passes the stored target and enabled
 * flag to MusicPermissions.handleAppsChanged. If that call suspends, the later resume only
 * rethrows a failure and then completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.di.MusicAppsController as MusicPermissions
import app.di.SimpleDialog as ActionScope
import kotlin.Result

class ToggleSuspendLambda(
		val target: MusicPermissions,
		val enabled: Boolean,
		completion: Continuation<in ToggleSuspendLambda>?
) : SuspendLambda(3, completion as Continuation<Any?>?), Function3<Any?, Any?, Any?, Any?> {

	var label = 0

	/**
	 * Each call builds a new instance, so every run starts at label 0 and keeps its own state.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		val actionScope = p1 as ActionScope?
		val view = p2 as View?
		val completion = p3 as Continuation<*>?
		return ToggleSuspendLambda(target, enabled, completion as Continuation<ToggleSuspendLambda>?).invokeSuspend(Result.success(Unit))
	}
	override fun invokeSuspend(result: Result<Any?>): Any? {
		// label 0 starts the call, label 1 resumes after it suspended
		when (label) {
			0 -> {
				result.throwOnFailure()

				val target = target
				val enabled = enabled
				// Set before the call so that a resume enters branch 1 instead of calling
				// handleAppsChanged again.
				label = 1

				if (MusicPermissions.handleAppsChanged(target, enabled, this) == COROUTINE_SUSPENDED)
					return COROUTINE_SUSPENDED
			}
			1 -> result.throwOnFailure()

			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return Unit
	}
}
