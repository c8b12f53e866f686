package app.di

/**
 * The launcher's version as the server's user agent names it ("NL/<name>").
 */
class AppVersion(@JvmField val name: String, @JvmField val code: Int) {
    override fun toString(): String = name
}
