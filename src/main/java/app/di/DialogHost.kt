package app.di

/** The dialog host the calendar, icon assistant and notification access screens are given: the DialogHelper. */
typealias DialogHost = DialogHelper
