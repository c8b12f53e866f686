package app.di

/**
 * The view of an app pop-up (ListPresenter.createPresenter): a sheet titled with the pop-up item's
 * title over the presenter's list of rows (its BindableItemListAdapter). The six providers come
 * from the pop-up's ListConfig; what each supplied in the first commit is not known, the view keeps
 * them.
 */
class QuickReplyViewHolder(
    host: PresenterHost,
    @JvmField val presenter: ListPresenter,
    @JvmField val popupWidgetPresenter: PopupWidgetPresenter,
    @JvmField val urlResolver: UrlResolver,
    @JvmField val titleProvider: Any?,
    @JvmField val subtitleProvider: Any?,
    @JvmField val iconProvider: Any?,
    @JvmField val actionProvider: Any?,
    @JvmField val tagProvider: Any?,
    @JvmField val extraProvider: Any?,
) : BaseDialogController<ListPresenter>(
    host, presenter, ComponentScope.FeatureFlags(presenter.owner.layoutStore), presenter.item.title,
) {
    init {
        recyclerView.adapter = presenter.adapter
    }
}
