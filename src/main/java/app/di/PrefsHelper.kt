package app.di

/**
 * The preferences helper FabIconController is given. FabIconController calls no member of it and
 * no other file names it, so it declares none.
 */
class PrefsHelper
