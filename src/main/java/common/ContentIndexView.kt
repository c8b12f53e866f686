package common

import android.content.Context
import android.view.View

/**
 * The full-size view HomeActivity puts beneath all others where the system has gesture insets;
 * it draws nothing.
 */
class ContentIndexView(context: Context) : View(context)
