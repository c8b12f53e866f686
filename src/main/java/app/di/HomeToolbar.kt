/*
 * Runs the home screen's top search bar. It sizes the bar from layout settings, observes
 * view-model and search-result data, and reacts to typing and to search or enter submits. Typing
 * turns on list search and passes the query to the current screen when that screen takes queries.
 * As a scroll listener, it hides the toolbar based on the first visible row and hides the keyboard
 * after enough scrolling. The shouldShowToolbar and toolbarHidden flags decide whether
 * toggleToolbar slides the bar in or out.
 */
package app.di

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlin.math.abs
import android.widget.EditText as SearchEditText
import app.di.DimenUtils.dimen as dimenFloat
import app.di.EditorActionListener as ImeActionListener

/**
 * Toolbar manager for HomeActivity.
 *
 * Handles:
 * - Toolbar visibility and animation
 * - Search edit text interaction
 * - Keyboard hiding while scrolling
 * - Slash command check when the search field is submitted
 */
class HomeToolbar(
val activity: HomeActivity,
val recyclerView: RecyclerView,
val searchResults: Lazy<DebugCommandHandler>,
val listController: ListController,
val homeViewModel: HomeViewModel,
val layoutMetrics: LayoutSettings,
val navigator: DockLayout,
val resultHandler: ResultHandler,
coinFlipSettings: CoinFlipSettings,
) : RecyclerView.OnScrollListener() {

    val toolbarBox: View = activity.container.findViewById(R.id.toolbar_box)
    val searchField: SearchEditText = activity.container.findViewById(R.id.toolbar_text)

    /**
     * This is the signed sum of dy while the search field has focus. It goes back to zero each
     * time the keyboard is hidden.
     */
    var scrolledDistance: Int = 0
    /**
     * This class only reads this flag. The toolbar slides in only when it is true and
     * toolbarHidden is false.
     */
    var shouldShowToolbar: Boolean = false
    var toolbarHidden: Boolean = false
    /**
     * While this is null, scrolling never rechecks toolbar visibility. Otherwise it is the adapter
     * position below which the toolbar hides.
     */
    var scrollLimit: Int? = null
    var hideThreshold: Float = dimenFloat(activity, R.dimen.scroll_hide_keyboard_threshold)

    init {
        updateToolbarLayout()
        searchField.typeface = coinFlipSettings.fontSet.resolveTypeface(true, false)

        // Observe toolbar state changes
        homeViewModel.colorLiveData.observe(activity, ToolbarObserver(this, 3))

        // Observe search results
        resultHandler.results.observe(activity, SearchResultObserver(this, 2))

        // Handle search focus
        searchField.setOnFocusChangeListener(SearchFocusListener(this))

        // Handle editor action (search or enter key)
        searchField.setOnEditorActionListener(
            ImeActionListener(intArrayOf(EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_NULL), true) {
                // Submit notifies the navigator only in SEARCH mode, and only when the text is not
                // a slash command that handleDebugCommand accepts. For example, "" or "abc"
                // notifies, while an accepted "/abc" does not. The isEmpty check runs first, so
                // query[0] is never read on empty text.
                val query = fieldText(searchField)
                if (navigator.screenState == HomeMode.SEARCH &&
                    (TextUtils.isEmpty(query) || query[0] != '/' || !searchResults.value.handleDebugCommand(query.substring(1)))
                ) {
                    navigator.notifyFocusChanged(activity.listPresenter, 1)
                }
            }
        )

        // Handle text changes for search filtering
        searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Text changes are ignored after the activity is destroyed or while the observed
                // toolbar state is not visible.
                if (activity.isDestroyed || homeViewModel.colorLiveData.value?.visible != true) {
                    return
                }
                val query = editable.toString()
                listController.setSearchActive(true)
                (navigator.currentScreen as? SearchQueryHolder)?.setQuery(query)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Update toolbar position and height from layout metrics
     */
    fun updateToolbarLayout() {
        // The cast expects the toolbar box to sit in a ConstraintLayout. Assigning layoutParams
        // again is what makes the new margin and height take effect.
        val params = toolbarBox.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = layoutMetrics.toolbarOffset
        params.height = layoutMetrics.toolbarHeight
        toolbarBox.layoutParams = params
    }

    // region Scroll handling

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (scrollLimit != null) {
            refreshToolbarVisibility()
        }

        // Hide keyboard once the scrolled distance passes the threshold
        if (searchField.hasFocus()) {
            scrolledDistance += dy
            // For example, with a threshold of 48, dy values of 30 and then 20 give 50, which
            // hides the keyboard and resets the sum. Scrolls of +30 and -30 cancel out, because
            // the signed values are added before abs.
            if (abs(scrolledDistance).toFloat() > hideThreshold) {
                scrolledDistance = 0
                activity.inputMethodManager.hideSoftInputFromWindow(searchField.windowToken, 0)
            }
        }
    }

    // endregion

    // region Visibility

    /**
     * Show or hide toolbar based on current state with animation
     */
    fun toggleToolbar() {
        activity.updateInsets(false)

        if (shouldShowToolbar && !toolbarHidden) {
            // Show toolbar
            toolbarBox.translationY = -toolbarBox.bottom.toFloat()
            toolbarBox.visibility = View.VISIBLE
            toolbarBox.animate()
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(AnimInterpolators.decelerate)
                .start()
        } else if (toolbarBox.visibility == View.VISIBLE) {
            // Hide toolbar
            toolbarBox.animate()
                .translationY(-toolbarBox.bottom.toFloat())
                .setDuration(250)
                .setInterpolator(AnimInterpolators.accelerate)
                .withEndAction(ToolbarHideAction(this, 2))
                .start()
        }
    }

    /**
     * Refresh toolbar visibility based on scroll position and search state
     */
    fun refreshToolbarVisibility() {
        val limit = scrollLimit
        // An active search always hides the toolbar. Otherwise, with a limit of 3, a first visible
        // position of 1 hides it and 5 shows it.
        val shouldHide = resultHandler.isSearchActive() ||
            (limit != null && (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() < limit)

        // Only a change in state triggers toggleToolbar, so scroll callbacks that give the same
        // result do not restart the animation.
        if (shouldHide != toolbarHidden) {
            toolbarHidden = shouldHide
            toggleToolbar()
        }
    }

    // endregion
}
