package app.di

/**
 * The Koin-bound migrations service (DescriptorRegistrar binds it through MigrationFactory, which
 * is not in the tree). Callers only pass it on; none calls a member, so it declares none.
 */
interface Migrations {
    /** The quick action item of [actionId] (the all-apps list's action rows use 20, 21 and 24). */
    fun getIcon(actionId: Int): LauncherItem
}
