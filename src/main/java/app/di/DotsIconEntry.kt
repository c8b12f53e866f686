package app.di

/**
 * The dots placeholder chosen as an item's icon: its [packageName] is the "~dots~" pack, which
 * IconShapeManager answers with the dots drawable.
 */
class DotsIconEntry(
    @JvmField val resourceName: String?,
    @JvmField val packageName: String,
    @JvmField val drawableName: String?,
) : IconPackEntry() {

    override fun getLabel(): String? = null

    override fun getPackageName(): String = packageName

    override fun getResourceName(): String? = resourceName

    override fun getFlags(): String? = drawableName

    override fun getIconName(): String = packageName
}
