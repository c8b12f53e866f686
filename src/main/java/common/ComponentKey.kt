package common

import android.content.ComponentName
import android.os.UserHandle

/**
 * An activity of one user profile.
 */
data class ComponentKey(val componentName: ComponentName, val user: UserHandle)
