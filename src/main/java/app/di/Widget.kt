package app.di

/** A list row that shows a home-screen widget (HistoryStore records its opens with flag 0x20). */
interface Widget
