/*
 * Contract with a synchronous refresh and a suspending, ActionEvent-driven fetch.
 */
package app.di

internal interface WeatherDataSource {
    fun refresh()
    suspend fun fetch(input: ActionEvent)
}
