package app.di

/**
 * A list row with an options part that the adapter's payload 3 rebinds alone
 * (ItemListAdapter.onBindViewHolder). No row of the tree implements it yet.
 */
interface OptionsItem {
    val options: Options

    /** The row's options, bound into the row's holder. */
    interface Options {
        fun bind(holder: OptionsHolder)
    }
}
