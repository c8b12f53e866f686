package app.di

/** Told when a settings screen opens one of its child screens. */
interface ChildNodeListener {
    fun onChildNodeSelected(node: SettingsScreen.ChildNode)
}
