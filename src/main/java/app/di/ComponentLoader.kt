package app.di

/**
 * The loader ComponentBundle carries (handed on to IconSourceScreen). No file calls a member of
 * it, so what it loads was not worked out; it declares nothing. A plain class, so its Koin
 * factory (ComponentLoaderFactory) can build it.
 */
class ComponentLoader
