package app.di

import android.content.Context
import android.content.pm.PackageManager
import android.os.UserHandle
import java.text.Normalizer
import java.util.Locale

/**
 * What WidgetManager needs to write a new widget's row (bound in Koin as WidgetStore by the
 * first-commit WidgetManagerFactory): the user profiles for the badged label and the user's
 * serial number, the screen density to turn the widget's default height into dp, the collator
 * that gives the row's normalized label, and the package manager that loads the provider's label.
 */
class WidgetDeps(val context: Context, users: AppConfig) {

    val userResolver = Users(users)

    val grid = Grid(context.resources.displayMetrics.density)

    val labelCollator = LabelCollator()

    val packageManager: PackageManager = context.packageManager

    class Users(private val users: AppConfig) {

        /** The label as shown for [user]: badged ("Work ...") for another profile. */
        fun labelFor(label: CharSequence, user: UserHandle): String = users.getBadgedLabel(label.toString(), user)

        fun serialFor(user: UserHandle): Long = users.getSerialNumber(user)
    }

    /** [cellWidth] is the size of one dp in pixels: a pixel size divided by it gives dp. */
    class Grid(val cellWidth: Float)

    class LabelCollator {

        /** The label without accents, in lower case: the form labels are sorted and searched by. */
        fun sortKey(label: String): String =
            Normalizer.normalize(label, Normalizer.Form.NFD)
                .replace(Regex("\\p{Mn}+"), "")
                .lowercase(Locale.ROOT)
    }
}
