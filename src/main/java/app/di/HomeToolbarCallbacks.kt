package app.di

import android.view.View
import androidx.lifecycle.Observer

/**
 * HomeToolbar's view of the toolbar state: shows or hides the toolbar as the state asks, and puts the
 * state's text (the search's query, a screen's title) into the search field where the field holds
 * other text. A screen without a toolbar state (ToolbarItem.getDivider null, e.g. home) shows no toolbar.
 */
class ToolbarObserver(private val toolbar: HomeToolbar, private val kind: Int) : Observer<ToolbarState?> {
    override fun onChanged(value: ToolbarState?) {
        val text = value?.text?.toString()
        if (text != null && text != fieldText(toolbar.searchField)) toolbar.searchField.setText(text)
        toolbar.shouldShowToolbar = value?.visible == true
        toolbar.toggleToolbar()
    }
}

/** Focusing the toolbar's search field opens the search screen. */
class SearchFocusListener(private val toolbar: HomeToolbar) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && toolbar.navigator.screenState != HomeMode.SEARCH) {
            toolbar.navigator.openSearch()
        }
    }
}

/**
 * A posted end action; `kind` picks which one (the decompiled lambda's case number). Case 2:
 * HomeToolbar's hide animation has ended, so the toolbar box leaves the screen. The other cases
 * (ScrollbarController 1, AnimatedVectorDrawableBinder 3, ActionPreference 6) have no body in the
 * tree and do nothing.
 */
class ToolbarHideAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as HomeToolbar).toolbarBox.visibility = View.INVISIBLE
        }
    }
}

/** The search field's text as typed. */
fun fieldText(field: android.widget.EditText): String = field.text.toString()

/**
 * HomeToolbar's view of ResultHandler.results (search active or not; `kind` is the decompiled
 * lambda's case number): an active search hides the toolbar, so its visibility is worked out again.
 */
class SearchResultObserver(private val toolbar: HomeToolbar, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        toolbar.refreshToolbarVisibility()
    }
}
