package app.di

/**
 * What SingleDependencyFactory resolves to build SingleDependencyService. No caller calls a
 * member of it: what it stands for is not known (bound by SingleServiceDependencyFactory).
 */
class SingleServiceDependency
