package app.di

/**
 * A part of the launcher that owns one or more home prompts (tip and permission cards). It
 * registers itself for its PromptType values with the prompt dispatcher, which asks it whether a
 * prompt should show now and, if so, has it build the card.
 */
interface PromptProvider {
    fun shouldShowPrompt(type: PromptType): Boolean

    fun createPrompt(type: PromptType, params: ListItemModel.Params): ListItemModel?

    /** A new listener attached: the provider may announce its prompts again (OnboardingManager does). */
    fun addListener(listener: ChangeListener) {
    }

    /**
     * The user dismissed this provider's prompt card ([accept]: by its button). DefaultLauncherPresenter
     * offers its prompt again; no card in the tree reports a dismissal yet.
     */
    fun onPromptDismissed(accept: Boolean) {
    }
}
