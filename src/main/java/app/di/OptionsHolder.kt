package app.di

/** The holder of a row with an options part ([OptionsItem]); no holder of the tree implements it yet. */
interface OptionsHolder
