/*
 * Starts four loads in the background as soon as the module is constructed, each on the Default
 * dispatcher inside the module's own coroutine scope, and keeps their Deferred handles in
 * LauncherDependencies. A caller later suspends in loadAll to gather the results into a
 * DependencyContext, which declareDependencies can register with Koin. The user data load gets the
 * preferences handle, so it can wait on it. A companion helper interprets a stored boot-state
 * integer.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.di.ParentModule as LauncherService
import app.di.LauncherComponent.DependencyContext as ConfigStore

internal class LauncherModule(
  context: Context
) : CoroutineScope by AppUtils.newCoroutineScope(), KoinComponent
{
  // inject returns a Lazy, so these three public values resolve only when their value is read.
  val firstDependency = inject<ServiceTypeC>()
  val secondDependency = inject<ConfigStore>()
  val thirdDependency = inject<WidgetComponents>()
  private val fourthDependency by inject<AppSettings>()

  val dependencies: LauncherDependencies

  init
  {
    val dScope = this
    val dispatcher = Dispatchers.Default
    val firstLoader = RemoteConfigLoader(context)
    // async starts eagerly by default, so all loads run concurrently while the constructor
    // continues.
    val config = dScope.async(dispatcher, block = firstLoader)
    // PreferencesLoader is a compiled suspend lambda (Java); async starts it through create().
    val secondLoader = PreferencesLoader(context, null)
    val preferences = dScope.async(dispatcher, block = secondLoader as suspend CoroutineScope.() -> SharedPreferences)
    val thirdLoader = LauncherServiceLoader(context)
    val service = dScope.async(dispatcher, block = thirdLoader)
    // The user data loader depends on the preferences being loaded
    val fourthLoader = UserDataLoader(context, preferences)
    // The loader gets the Deferred rather than the loaded preferences, which keeps init from
    // suspending.
    val repository = dScope.async(dispatcher, block = fourthLoader)

    dependencies = LauncherDependencies(
      context = context,
      configDeferred = config,
      preferencesDeferred = preferences,
      serviceDeferred = service,
      repositoryDeferred = repository
    )
  }

  /** Makes the loaded dependencies resolvable through Koin, for the module definitions that read them. */
  fun declareDependencies(dependencies: LauncherComponent.DependencyContext)
  {
    getKoin().declare(dependencies)
  }

  companion object
  {
    // A stored value of 0 returns true, and so does a missing key because 0 is the default. A
    // value of 1 returns false. Any other value, for example 2, makes targetState false, and error
    // throws IllegalStateException.
    fun checkBootState(preferences: SharedPreferences): Boolean
    {
      val state = preferences.getInt("dralalio.launcher.key.BOOT_STATE", 0)
      if (state == 1)
      {
        return false
      }
      val targetState = (state == 0)
      if (!targetState)
      {
        error("Check failed.")
      }
      return true
    }
  }

  class LauncherDependencies(
    val context: Context,
    val configDeferred: Deferred<RemoteConfig>,
    val preferencesDeferred: Deferred<SharedPreferences>,
    val serviceDeferred: Deferred<LauncherService>,
    val repositoryDeferred: Deferred<Result<JwtDecoder?>>
  )
  {
    suspend fun loadAll(): LauncherComponent.DependencyContext
    {
      // The loads already run in parallel, so awaiting them in sequence takes about as long as the
      // slowest one. If a load failed, await rethrows that exception here.
      val preference = preferencesDeferred.await()
      val config = configDeferred.await()
      val service = serviceDeferred.await()
      val repository = repositoryDeferred.await()
      return LauncherComponent.DependencyContext(
        context,
        preference,
        config,
        service,
        repository
      )
    }
  }
}
