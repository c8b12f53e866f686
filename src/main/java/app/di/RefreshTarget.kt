package app.di

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentScope.FeatureFlags
import dralalio.launcher.R

/**
 * The bottom sheet of a [ListBuilder]: its title over a list of the built rows (SheetAdapter).
 * A change of selection records the selected ids on the controller (reported by notifyCallback
 * when the sheet is dismissed) and closes the sheet when the result asks for it; a button row
 * closes it after its click (unless a dialog the button opened already covers it). [refresh] rebuilds the rows from the builder block.
 */
class RefreshTarget<ItemId>(
    presenterHost: PresenterHost,
    controller: ListBuilder<ItemId>,
    featureFlags: FeatureFlags,
    @JvmField var result: ListBuilder.BuilderResult<ItemId>
) : SheetDialog<ListBuilder<ItemId>>(presenterHost, controller, featureFlags, R.layout.dialog_sheet_list) {

    @JvmField
    val adapter: SheetAdapter<ItemId> = SheetAdapter(result.items, { items: Iterable<SheetAdapter.SheetItem> ->
        controller.selectedIds = controller.selectedItems(items)
        controller.needsRefresh = true
        if (result.closeOnSelection) dismiss()
    }, { dismiss() }, scope)

    init {
        contentView.findViewById<TextView>(R.id.header_text_view).text = result.title
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    /** Builds the rows again and shows them in place of the old ones. */
    fun refresh() {
        result = boundController.build()
        adapter.items.replaceAll(result.items)
    }

    override fun shouldAdjustPadding(): Boolean = result.fullyExpandOnOpen

    /** A sheet already closing (a dialog its button opened covers it) stays as it is. */
    override fun dismiss() {
        if (!closing) super.dismiss()
    }
}
