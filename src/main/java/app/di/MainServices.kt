package app.di

import android.content.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Koin FileIndex (MainServicesFactory builds it): the Sesame search link. The Sesame app is a
 * host that is not part of this build (its bridge is a stand-in), so Sesame search is off and offers
 * no intents.
 */
class MainServices : FileIndex {
    private val enabled = MutableStateFlow(false)

    override fun isSesameSearchEnabled(): Boolean = enabled.value

    override fun sesameSearchEnabledFlow(): Flow<Boolean> = enabled

    override fun addNewTaskFlags(target: ShortcutTarget): Intent? = null
}
