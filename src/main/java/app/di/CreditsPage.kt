/*
 * Builds the credits list on the IO dispatcher and then shows it. It reads four remote name lists,
 * then adds, in order: a title, a category header, the creator, one section per non-empty list,
 * and a closing row. All person rows share the running nextId counter and a single GradientColors
 * sized to the number of those rows. After the build it calls refresh(). Only if the page is still
 * attached does it submit the items and notify the listener.
 */
package app.di

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.di.CreditItemFactory as ItemFactory
import app.di.HomeMode as SessionState
import app.di.Screen as SettingsPage
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreditsPage(h: SettingsPage.Payload, private val settings: RemoteConfig, private val itemFactory: ItemFactory) : SettingsPage(h, SessionState.CREDITS, null) {

    /**
     * Id passed to each createItem call. It increases by one per person row, so the ids run 0, 1,
     * 2 in list order.
     */
    private var nextId = 0
    /**
     * Stays null until the first build. It is then replaced on every build, before any item is
     * created with it.
     */
    private var listProgress: GradientColors? = null

    private val icon: Drawable? = ContextCompat.getDrawable(PrefReader, R.drawable.ic_add_24dp)

    override fun attach() {
        super.attach()
        scope().launch {
            items = withContext(Dispatchers.IO) {
                val communityMembers = settings.getList("credits_community_members") ?: emptyList()
                val translators = settings.getList("credits_translators") ?: emptyList()
                val development = settings.getList("credits_co_developers") ?: emptyList()
                // The "you" entry is always appended, so the special-thanks section always
                // appears. The text after ';' becomes its secondary text.
                val specialThanks = (settings.getList("credits_special_thanks") ?: emptyList()) + "${PrefReader.getString(R.string.credits_you)};\u2728"

                // Resetting here makes a repeated attach number the rows from 0 again instead of
                // continuing.
                nextId = 0
                // Counts exactly the createItem calls: every list entry, plus 1 for the creator
                // and 1 for the closing row. Example: 2 community, 1 translator, 0 co-developers
                // and 1 special thanks (plus "you") gives 2+1+1+0+2+1 = 7, matching ids 0 to 6.
                val itemCount = communityMembers.size + 1 + translators.size + development.size + specialThanks.size + 1
                listProgress = GradientColors(itemCount)

                ArrayList<ListItem2>().apply {
                    add(TitleItem(pageInfo.title))
                    add(CategoryItem(PrefReader, R.string.pref_credits))

                    add(
                        ListEntry(
                            IconRow(
                                icon = icon,
                                title = PrefReader.getString(R.string.credits_role_creator)
                            )
                        )
                    )

                    val creator: String = PrefReader.getString(R.string.name_creator)
                    add(itemFactory.createItem(creator, listProgress, nextId++, secondaryText = "\uD83C\uDD71\uFE0F"))

                    // The section order here also fixes the id order, and so each row's place in
                    // the GradientColors range.
                    addRoleSection(R.string.credits_role_co_developers, development)
                    addRoleSection(R.string.credits_role_community_members, communityMembers)
                    addRoleSection(R.string.credits_role_translators, translators)
                    addRoleSection(R.string.credits_role_special_thanks, specialThanks)

                    // A header row with a blank title, placed before the closing row.
                    add(
                        ListEntry(
                            IconRow(
                                icon = icon,
                                title = " "
                            )
                        )
                    )

                    val madeInGermany: String = PrefReader.getString(R.string.made_in_germany)
                    add(itemFactory.createItem(madeInGermany, listProgress, nextId++, trailingText = PrefReader.getString(R.string.emoji_germany)))
                }
            }
            refresh()
            // The load can finish after the page is detached. In that case nothing is submitted
            // and the listener is not called.
            if (isAttached()) {
                adapter().submit(items, false)
                listener.onLoaded(this@CreditsPage)
            }
        }
    }

    /**
     * An empty list adds nothing at all, not even its header row.
     */
    private fun MutableList<ListItem2>.addRoleSection(@StringRes titleRes: Int, list: List<String>) {
        if (list.isNotEmpty()) {
            add(
                ListEntry(
                    IconRow(
                        icon = icon,
                        title = PrefReader.getString(titleRes)
                    )
                )
            )

            list.forEach { entry ->
                // Entries are "name;text", the text part being optional
                val fields: Pair<String, String?> = entry.indexOf(';').let { if (it == -1) entry to null else entry.substring(0, it) to entry.substring(it + 1) }
                add(itemFactory.createItem(fields.first, listProgress, nextId++, secondaryText = fields.second))
            }
        }
    }

    companion object
}

/*
 * (Added) CreditsPage's names on Screen and RemoteConfig: the page's context, scope, list and
 * load listener, the remote credit lists, and its title (the app name over the credits).
 */

private val SettingsPage.PrefReader: android.content.Context get() = context

private fun SettingsPage.scope(): kotlinx.coroutines.CoroutineScope = getScope()

private fun SettingsPage.adapter(): DockLayout = screenManager

private fun DockLayout.submit(items: List<ListItem2>, animate: Boolean) = setItems(items, animate)

private fun SettingsPage.ItemsListener.onLoaded(screen: SettingsPage) = onItemsReady(screen)

private class PageInfo(val title: CharSequence)

/**
 * A new PageInfo is built from the app_name text on each access.
 */
private val SettingsPage.pageInfo: PageInfo get() = PageInfo(context.getText(R.string.app_name))

/** A remote list of credits, null when the key is unset. */
private fun RemoteConfig.getList(key: String): List<String>? = getStringList(key)
