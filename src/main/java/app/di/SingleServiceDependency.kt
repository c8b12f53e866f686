package app.di

/**
 * What SingleDependencyFactory resolves to build SingleDependencyService. No caller calls a
 * member of it and nothing in the tree binds it: what it stands for is not known.
 */
interface SingleServiceDependency
