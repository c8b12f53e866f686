package app.di

/**
 * Where the usage report reads usage from (UsageReporter's and UsageAnalyticsManager's usageSource).
 * Nothing calls a member of it, and nothing in the tree builds it, so it declares none.
 */
interface UsageSource
