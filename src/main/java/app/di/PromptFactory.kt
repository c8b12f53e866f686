package app.di

import android.view.View

/**
 * Builds the home screen's prompt cards (ListItemModel) that the PromptProviders offer through
 * createPrompt. Koin holds one (PromptFactoryCreator builds it from the item factory and the
 * prompt dispatcher, bound under the key ScreenGestures, which records the prompt acted on);
 * ListItemModel.Params carries it as callbacks.
 */
class PromptFactory(
    @JvmField val source: ItemFactory,
    @JvmField val tracker: Dispatcher2,
) {
    companion object {
        /**
         * A card for [params]' prompt: the title (and description, when given, on a second line),
         * the button label as its subtitle, the icon, and [onClick] for a tap. accentColor,
         * secondaryButtonRes and dismissButtonRes have no place on a ListItemModel and are not
         * shown. A [buttonRes] of 0 (LoginExpiryPresenter's default) gives a card without a button label.
         */
        @JvmStatic
        fun create(
            callbacks: PromptFactory,
            params: ListItemModel.Params,
            titleRes: Int,
            descriptionRes: Int? = null,
            buttonRes: Int,
            accentColor: Int? = null,
            iconRes: Int,
            secondaryButtonRes: Int? = null,
            dismissButtonRes: Int = 0,
            onClick: (ListItemModel, View) -> Unit,
        ): ListItemModel {
            val context = params.context
            val title: CharSequence = if (descriptionRes == null) {
                context.getText(titleRes)
            } else {
                StringBuilder(context.getText(titleRes)).append('\n').append(context.getText(descriptionRes))
            }
            return ListItemModel(
                params,
                title,
                if (buttonRes == 0) null else context.getText(buttonRes),
                context.getDrawable(iconRes),
                0,
                onClick,
                callbacks.source,
                callbacks.tracker,
            )
        }
    }
}
