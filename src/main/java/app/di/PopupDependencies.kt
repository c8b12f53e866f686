package app.di

/**
 * The services every app pop-up's [ListPresenter] takes after its per-pop-up arguments, held
 * together so [PopupWidgetPresenter] gets them in one lookup (the first-commit ProfileFactory
 * builds this holder from seven Koin lookups in the same order).
 */
class PopupDependencies(
    val provider: NotificationDotsController,
    val loader: Resolver2,
    val differ: CommandBus,
    val itemFactory: ItemFactory,
    val config: ListConfig,
    val viewFactory: FolderCreator,
    val adapterCallbacks: AdapterCallbacks,
)
