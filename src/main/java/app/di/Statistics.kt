package app.di

/**
 * The New Year statistics prompt as the start registers it: [prompt] is handed to the prompt
 * dispatcher [tracker] under PromptType.NEW_YEAR_STATISTICS, which asks it whether to show.
 */
class Statistics(
    @JvmField val tracker: Dispatcher2,
    @JvmField val prompt: PromptProvider,
)
