package app.di

/**
 * The Koin-bound configuration of an app pop-up's list presenter (ProfileFactory's ProfileStore
 * lookup). ListPresenter hands six providers of it (title, subtitle, icon, action, tag, extra) to the
 * pop-up's view (QuickReplyViewHolder); neither that view nor the providers' types are in the tree,
 * so no member is written yet.
 */
class ListConfig
