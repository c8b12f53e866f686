/*
 * Passes the owner's dockLayout and item to its iconAssistant's attachIcon.
 */
package app.di

suspend fun launcherSetupCoroutine(owner: LauncherSetup) {
    owner.iconAssistant.attachIcon(owner.dockLayout, owner.item)
}
