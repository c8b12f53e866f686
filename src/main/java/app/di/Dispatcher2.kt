package app.di

import android.os.Handler
import android.os.Looper

/**
 * The prompt dispatcher: holds the home prompts (tip and permission cards) that want to show now.
 * A [PromptProvider] hands in each of its prompt types whenever its state may have changed; the
 * dispatcher asks the provider whether the prompt should show and tells the home screen (the
 * [Listener] set as host) when a prompt starts or stops showing. The home screen reads the
 * prompts already pending when it attaches.
 */
class Dispatcher2 {
    /** The home screen side: puts the card of a prompt in the list or takes it out. */
    interface Listener {
        fun showPrompt(prompt: ListItemModel.Dependencies)

        fun dismissPrompt(prompt: ListItemModel.Dependencies)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val prompts = LinkedHashMap<PromptType, ListItemModel.Dependencies>()
    private var host: Listener? = null

    fun setHost(host: Listener?) {
        this.host = host
    }

    fun pendingPrompts(): List<ListItemModel.Dependencies> = prompts.values.toList()

    /**
     * Checks the prompt [type] of [provider] again. Only a change is passed on: a prompt that
     * starts to show is shown, one that stops is dismissed, so calling this again for a prompt
     * already on screen (as a bound card does) does not rebuild it.
     */
    fun register(type: PromptType, provider: PromptProvider) {
        // The host changes the home list, so the check runs on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { register(type, provider) }
            return
        }
        val current = prompts[type]
        if (provider.shouldShowPrompt(type)) {
            if (current != null && current.itemId === provider) return
            val prompt = ListItemModel.Dependencies(type, provider)
            prompts[type] = prompt
            host?.showPrompt(prompt)
        } else if (current != null && current.itemId === provider) {
            prompts.remove(type)
            host?.dismissPrompt(current)
        }
    }

    /** [provider] goes away: its prompt of [type], when showing, is dismissed. */
    fun unregister(type: PromptType, provider: PromptProvider) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { unregister(type, provider) }
            return
        }
        val current = prompts[type]
        if (current != null && current.itemId === provider) {
            prompts.remove(type)
            host?.dismissPrompt(current)
        }
    }

    /** The name the prompt card (on bind) and the start use for [register]. */
    fun track(type: PromptType, provider: PromptProvider) = register(type, provider)
}
