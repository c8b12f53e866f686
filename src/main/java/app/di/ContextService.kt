package app.di

import android.content.Context

/**
 * The application context as a Koin-bound service (the first-commit ContextFactory builds it from
 * the Context lookup); a stored shortcut of action type 3 uses it in place of its label section.
 */
class ContextService(@JvmField val context: Context)
