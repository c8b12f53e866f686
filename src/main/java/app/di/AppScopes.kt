@file:JvmName("AppScopes")

package app.di

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A scope whose job is a supervisor child of this scope's job: it is cancelled with its parent,
 * while a failing coroutine in it leaves the parent and its siblings running.
 */
@JvmOverloads
fun CoroutineScope.createChild(context: CoroutineContext = EmptyCoroutineContext): CoroutineScope =
    CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]) + context)
