package app.di

/**
 * The loader ComponentBundle carries (handed on to IconSourceScreen). No file calls a member of
 * it and no binding builds it, so what it loads was not worked out; it declares nothing.
 */
interface ComponentLoader
