/*
 * Reads an icon pack's XML definitions, appfilter and drawable, through the pack's Resources. When
 * no compiled xml resource of that name exists, it falls back to an asset file parsed as UTF-8.
 * parseAppFilter turns appfilter into a component-to-drawable map plus back, upon, mask and scale
 * settings for an AppLabelResolver. categoriesFlow streams drawable.xml items grouped by category
 * and parses on Dispatchers.IO, while loadCategories collects that stream into an IconPackIcon.
 * Most failures are logged and give empty or partial results instead of being thrown.
 */
package app.di

import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.ArrayMap
import android.util.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_DOCUMENT
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CancellationException

object IconPackParser {

    /**
     * Resolves a string from the icon pack — either returns a literal string or looks up a resource.
     */
    fun resolveResourceString(iconPack: IconPackResources, s: String): String {
        val iconPackResources = iconPack.resources
        val packageName = iconPack.packageName

        // "@123" is read as a numeric resource id. "@string/title" fails toInt, splits to
        // ["string","title"] and becomes getIdentifier("title","string",pkg). Any failure,
        // including a zero id making getString throw, lands in the outer catch and returns the
        // input unchanged.
        return try {
            if (s.startsWith("@")) {
                val sid = s.substring(1)
                try {
                    // This returns from the whole function, not just from the try expression.
                    return iconPackResources.getString(sid.toInt())
                } catch (e: NumberFormatException) {
                    // fall through
                } catch (e: Resources.NotFoundException) {
                    // fall through
                }

                // Trailing empty segments are dropped, so "string/title/" gives
                // ["string","title"]. A value such as "/" leaves an empty list, and check then
                // throws into the outer catch.
                val sp = sid.split(*charArrayOf('/'))
                val parts = if (sp.isNotEmpty()) {
                    val lastNonEmpty = sp.indexOfLast { it.isNotEmpty() }
                    if (lastNonEmpty >= 0) sp.subList(0, lastNonEmpty + 1) else emptyList()
                } else emptyList()

                check(parts.size >= 2)
                val resId = iconPackResources.getIdentifier(parts[1], parts[0], packageName)
                iconPackResources.getString(resId)
            } else {
                s
            }
        } catch (e: Exception) {
            s
        }
    }

    /**
     * Opens an XML resource from the icon pack by name.
     */
    fun openXmlResource(iconPack: IconPackResources, name: String): XmlPullParser? {
        val packageName = iconPack.packageName
        val iconPackResources = iconPack.resources

        try {
            // getIdentifier returns 0 when the pack has no compiled xml resource of that name,
            // which sends the lookup to assets/"$name.xml".
            val resourceId = iconPackResources.getIdentifier(name, "xml", packageName)
            if (resourceId == 0) {
                val factory = XmlPullParserFactory.newInstance()
                val xmlPullParser = factory.newPullParser()
                xmlPullParser.setInput(iconPackResources.assets.open("$name.xml"), Xml.Encoding.UTF_8.toString())
                return xmlPullParser
            }
            return iconPackResources.getXml(resourceId)
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (fileNotFound: FileNotFoundException) {
            ErrorLogger.logException(FileNotFoundException("File $name could not be found for package $packageName"), null)
        } catch (e: IOException) {
            ErrorLogger.logExceptionWithoutContext(e, null)
        } catch (e: XmlPullParserException) {
            ErrorLogger.logExceptionWithoutContext(e, null)
        }
        // Reached only after one of the caught failures; other exception types propagate to the
        // caller.
        return null
    }

    /**
     * Extracts the image attribute from a parser, reading "img" or the first attribute.
     */
    fun readImageAttribute(parser: XmlPullParser): String? {
        if (parser.attributeCount > 0) {
            // Prefers the "img" attribute and otherwise takes the first attribute, so <iconmask
            // img1="mask"/> yields "mask".
            return parser.getAttributeValue(null, "img") ?: parser.getAttributeValue(0)
        }
        return null
    }

    /**
     * Parses appfilter.xml into an AppLabelResolver with the backs, scale, etc.
     */
    fun parseAppFilter(iconPack: IconPackResources): AppLabelResolver {
        // A null parser skips the loop, and the resolver gets an empty map with scale 1.0.
        val parser = openXmlResource(iconPack, "appfilter")
        val backs = ArrayList<String>()
        val componentToResource: MutableMap<String, String> = ArrayMap(512)
        var metapack: String? = null
        var drawableName: String? = null
        var scale = 1.0f

        try {
            while (parser != null && parser.next() != END_DOCUMENT) {
                if (parser.eventType != START_TAG) continue

                when (parser.name) {
                    "scale" -> {
                        // factor="0.8" gives 0.8f; a tag with no attributes or an unparsable value
                        // falls back to 1.0.
                        scale = if (parser.attributeCount <= 0) 1.0f
                        else try {
                            (parser.getAttributeValue(null, "factor") ?: parser.getAttributeValue(0)).toFloat()
                        } catch (e: NumberFormatException) {
                            1.0f
                        }
                    }
                    "iconback" -> {
                        // Every attribute value is taken as a back image, so img1 and img2 both
                        // land in backs in document order.
                        for (i in 0 until parser.attributeCount) {
                            backs.add(parser.getAttributeValue(i))
                        }
                    }
                    "iconupon" -> metapack = readImageAttribute(parser)
                    "iconmask" -> drawableName = readImageAttribute(parser)
                    "item" -> {
                        // This continue jumps straight to the next parser event.
                        val component = parser.getAttributeValue(null, "component") ?: continue
                        val drawable = parser.getAttributeValue(null, "drawable")
                        if (drawable == null || drawable.isEmpty()) continue
                        val firstChar = drawable[0]
                        // Only names starting with a lowercase letter, or "_" followed by more
                        // characters, are kept. "_calendar" passes, while "Calendar", "1app" and
                        // "_" do not. A repeated component overwrites the earlier entry.
                        if (firstChar in 'a'..'z' || (firstChar == '_' && drawable.length > 1)) {
                            componentToResource[component] = drawable
                        }
                    }
                }
            }
        } catch (e: XmlPullParserException) {
            // done parsing
        } catch (e: Exception) {
            ErrorLogger.logExceptionWithoutContext(e, null)
        }

        return AppLabelResolver(componentToResource, iconPack, FilterConfig(iconPack, backs, metapack, drawableName, scale))
    }

    /**
     * Collects all [CategoryGroup]s from drawable.xml by consuming the [categoriesFlow].
     *
     * Usage in coroutine context:
     * ```
     * val iconPack = IconPackParser.loadCategories(iconPackRes)
     * ```
     */
    suspend fun loadCategories(iconPack: IconPackResources): IconPackIcon {
        val categories = ArrayList<CategoryGroup>()
        // Groups are stored in the order the flow emits them.
        categoriesFlow(iconPack).collect { group -> categories.add(group) }
        return IconPackIcon(iconPack, categories)
    }

    /**
     * Streaming flow that emits non-empty [CategoryGroup]s as XML parsing encounters
     * subsequent `<category>` boundaries.
     *
     * Backed by [flow] so the XML parse runs in a suspending lambda.
     * Runs on [Dispatchers.IO] via [flowOn].
     */
    fun categoriesFlow(iconPack: IconPackResources): Flow<CategoryGroup> = flow {
        // One formatter instance is shared by every AppInfo2 created in this parse.
        val labelFormatter = LabelFormatter()
        var currentCategory: CategoryGroup? = null
        // Replaced with a fresh list at each category tag, so later items go into the list handed
        // to that category.
        var packageDrawables = ArrayList<AppInfo2>()

        try {
            val packageName = iconPack.packageName
            val iconPackResources = iconPack.resources
            var parser: XmlPullParser? = null

            try {
                val resourceId = iconPackResources.getIdentifier("drawable", "xml", packageName)
                if (resourceId != 0) {
                    parser = iconPackResources.getXml(resourceId)
                } else {
                    val factory = XmlPullParserFactory.newInstance()
                    val xmlPullParser = factory.newPullParser()
                    xmlPullParser.setInput(iconPackResources.assets.open("drawable.xml"), Xml.Encoding.UTF_8.toString())
                    parser = xmlPullParser
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // ignore
            } catch (e: FileNotFoundException) {
                ErrorLogger.logException(FileNotFoundException("File drawable could not be found for package $packageName"), null)
            } catch (e: IOException) {
                ErrorLogger.logExceptionWithoutContext(e, null)
            } catch (e: XmlPullParserException) {
                ErrorLogger.logExceptionWithoutContext(e, null)
            }

            // Without a parser the flow completes with no emissions.
            if (parser == null) return@flow

            while (parser.next() != END_DOCUMENT) {
                val eventType = parser.eventType
                if (eventType != START_TAG) continue

                val name = parser.name
                if (name == "category") {
                    val title = parser.getAttributeValue(null, "title")
                    // The previous group is emitted only when it has icons, so a category with no
                    // items is dropped.
                    if (currentCategory != null && !currentCategory.icons.isEmpty()) {
                        emit(currentCategory)
                    }
                    packageDrawables = ArrayList()
                    currentCategory = CategoryGroup(resolveResourceString(iconPack, title), packageDrawables)
                } else if (name == "item") {
                    val drawable = parser.getAttributeValue(null, "drawable")
                    // Items without a drawable attribute are ignored.
                    if (drawable != null) {
                        packageDrawables.add(AppInfo2(labelFormatter, drawable))
                    }
                }
            }

            // With no category tag at all, every item is emitted as a single group with a null
            // title.
            if (currentCategory != null) {
                if (!currentCategory.icons.isEmpty()) {
                    emit(currentCategory)
                }
            } else if (packageDrawables.isNotEmpty()) {
                emit(CategoryGroup(null, packageDrawables))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below does not swallow a collector's
            // cancellation.
            throw e
        } catch (e: Exception) {
            // Groups already emitted stay with the collector, and the flow then completes
            // normally.
            ErrorLogger.logExceptionWithoutContext(e, null)
        }
    }.flowOn(Dispatchers.IO)
}
