package app.di

/*
 * Names WallpaperSettings calls on WallpaperPaletteResolver, which the resolver holds under others.
 */

/** The new wallpaper palette, or null when nothing changed or none could be worked out. */
suspend fun WallpaperPaletteResolver.resolve(): WallpaperPaletteResolver.Output? = updatePalette()

val WallpaperPaletteResolver.Output.colors: WallpaperColors2
    get() = colorPalette
