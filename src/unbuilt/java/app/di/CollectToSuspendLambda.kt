/*
 * Delegates to the flow's own collectTo with the given producer scope.
 */
package app.di

private suspend fun collectTo(flow: ChannelFlow<Any?>, scope: ProducerScope<Any?>) { flow.collectTo(scope) }
