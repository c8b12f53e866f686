package app.di

/**
 * The Koin-bound configuration of an app pop-up's list presenter (ProfileFactory's ProfileStore
 * lookup). ListPresenter hands its six providers (title, subtitle, icon, action, tag, extra) to the
 * pop-up's view (QuickReplyViewHolder). Their first-commit types and values are not known: each is
 * what the binding gives, none by default.
 */
class ListConfig(
    val titleProvider: Any? = null,
    val subtitleProvider: Any? = null,
    val iconProvider: Any? = null,
    val actionProvider: Any? = null,
    val tagProvider: Any? = null,
    val extraProvider: Any? = null,
)
