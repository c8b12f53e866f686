/*
 * Calls WeatherDataSource.fetch with a joined action event, resolving the source from a
 * ContextHolder's session scope, otherwise Koin's root scope.
 */
package app.di

private suspend fun resolveWeatherData(scope: KoinComponent) {
    val collectionJoin = CollectionJoiner.join(BooleanProvider.provide(true)) as ActionEvent
    (if(scope is ContextHolder) scope.session else scope.koin.scopeRegistry.rootScope)
        .get(WeatherDataSource::class,null,null)
        .fetch(collectionJoin)
}
