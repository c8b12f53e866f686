package app.di

/**
 * The Koin-bound migrations service (DescriptorRegistrar binds it through MigrationFactory, which
 * is not in the tree). Callers only pass it on; none calls a member, so it declares none.
 */
interface Migrations
