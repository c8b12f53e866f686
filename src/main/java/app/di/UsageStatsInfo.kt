package app.di

/**
 * The screen-time part of the at-a-glance row (AtAGlanceController.AtAGlanceInfo.usageStats).
 * Nothing in the tree produces it yet: the controller always passes null and the tile binds no view.
 */
class UsageStatsInfo
