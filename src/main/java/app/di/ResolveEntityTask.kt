/*
 * Fetches a TagRepository via Koin from sourceItem and dumps tags with sourceItem's debug
 * settings.
 */
package app.di

import app.di.DebugCommandHandler as PurchaseRepository
import org.koin.core.component.get

suspend fun resolveEntity(sourceItem: PurchaseRepository) {
    val annotationColor = sourceItem.get<TagRepository>()
    annotationColor.dumpTags(sourceItem.getDebugSettings())
}
