package app.di

/** The listener an app pop-up's list presenter ([ListPresenter]) holds; nothing calls it yet. */
interface PresenterListener
