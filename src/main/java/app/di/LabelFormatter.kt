package app.di

/**
 * Formats the text of a search before it is matched against labels. One instance is made with no
 * dependencies and shared through Koin (NoArgFactory); ConfigContext carries it with a context.
 */
class LabelFormatter
