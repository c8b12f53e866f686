package app.di

import android.content.ComponentName
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.PinnedItem
import app.di.PinnedItem as ShortcutEntry
import app.di.TagRepository as ShortcutRepository

class PinnedShortcutManager(
    private val state: IconPackData,
    private val repository: ShortcutRepository,
    private val settings: LabelFormatter,
    private val context: Context,
    private val shortcutStore: IconPacks
) : ItemMapper.Matcher {
    private val resolver = state.resolver
    private val scope = resolver.resources
    
    /**
     * Clears the shared set first so repeated loads start from nothing, then returns that same set
     * rather than a snapshot, so later calls to the add methods change what the caller holds.
     */
    suspend fun loadPinnedItems(): Collection<PinnedItem> {
        pinned.clear()
        withContext(Dispatchers.Default) {
            loadInitialItems()
        }
        return pinned
    }
    
    /**
     * Adds entries in a fixed order, which also fixes their indexes: the ":FOLDER" label first if
     * it resolves, then one entry per package that has shortcuts, then whole-word matches for
     * "FOLDER".
     */
    private fun loadInitialItems() {
        val library = resolver.labels
        val mapping = state.components
        
        library[":FOLDER"]?.let { label ->
            addItem(label, null, null, false)
        }

        val pins = shortcutStore.packagesWithShortcuts(resolver.context)
        if (pins.isNotEmpty()) {
            pins.forEach { pkg ->
                val component = mapping[pkg]
                // A package with no entry in the component map is still added, with null package
                // and class names.
                addItem(pkg, component?.packageName, component?.className, false)
            }
        }

        search("FOLDER", true)
    }
    
    fun addIfFlagged(flags: Long, flag: Long, label: String) {
        // Every bit of flag must be set in flags: with flags 0b110, flag 0b100 matches but 0b101
        // does not, and flag 0 always matches.
        val matched = (flags and flag) == flag
        if (matched) {
            resolver.labels[label]?.let { resolved ->
                addItem(resolved, null, null, false)
            }
        }
    }
    
    fun search(query: CharSequence, wholeWord: Boolean = true) {
        val text = settings.format(query, false)
            
        // Queries shorter than three characters after formatting add nothing.
        if (text.length < 3) return
        
        val searchText = text.lowercase()
        val library = state.icons
        val mapping = state.components
        
        val results = library.items().mapNotNullTo(ArrayList<WordMatch>()) {
            // The position is found with the formatted text, while WordMatch gets the lowercased
            // copy.
            val position = it.label.indexOf(text)
            if (position == -1) return@mapNotNullTo null
            val match = WordMatch(it, position, searchText)
            // With wholeWord false every substring hit is kept; with true only hits that WordMatch
            // marks as whole words are kept.
            if (match.wholeWord || !wholeWord) match else null
        }
        
        if (results.isNotEmpty()) {
            // Sorting before adding makes the comparator's order become the entries' index order.
            results.sortWith(WordMatchComparator())
            results.forEach { match ->
                match.source.key.let { key ->
                    val pkg = mapping[key]
                    addItem(key, pkg?.packageName, pkg?.className, false)
                }
            }
        }
    }

    suspend fun addShortcuts(request: ShortcutRequest) {
        val target = request.target
        val shortcuts = withContext(Dispatchers.IO) {
            shortcutStore.loadShortcuts(target)
        }
        if (shortcuts.isEmpty()) return

        val library = state.labels
        shortcuts.forEach { shortcut ->
            val packageName = shortcut.packageName
            val className = shortcut.className
            // Activity shortcuts are labelled by component, others by package
            val label = if (className != null) {
                // A label that does not resolve, on either branch, skips that shortcut.
                resolver.labelFor(ComponentName(packageName, className))
            } else {
                library[packageName]
            }
            if (label != null) {
                addItem(label, packageName, className, false)
            }
        }
    }

    suspend fun addTags(tag: String) {
        repository.loadTagNames(tag).let { labels ->
            val group = ArrayList<String>(labels.size + 1)
            group.add(tag)
            group.addAll(labels)

            val library = state.labels
            val mapping = state.components
            group.forEach { label ->
                library[label]?.let { resolved ->
                    val component = mapping[resolved]
                    // Here the component's package name is passed as the package
                    // argument.
                    addItem(resolved, component?.packageName, component?.className, true)
                }
            }
        }
    }

    private fun addItem(label: String, packageName: String?, className: String?, wholeWord: Boolean) {
        // The index is the set size before insertion, so entries are numbered in the order they
        // are added. If create returns null, or an entry equal to one already in the set, the set
        // does not grow.
        val index = pinned.size
        val options = ShortcutEntry.EntryOptions(index, wholeWord)
        ShortcutEntry.create(scope, label, packageName, className, options)?.let { index ->
            pinned.add(index)
        }
    }
    
    /**
     * One set is shared by every add path and by getResults. Only loadPinnedItems clears it.
     */
    private val pinned =
        mutableSetOf<PinnedItem>()

    /** Matches [item] by its label ([search]). */
    override fun processItem(item: LauncherItem) {
        search(item.title)
    }

    override fun getResults(): Collection<PinnedItem> = pinned

    /**
     * Clears and rebuilds the set, discarding entries added by search, tags or shortcuts.
     */
    override suspend fun applyAll(): Collection<PinnedItem> = loadPinnedItems()

    companion object
}
