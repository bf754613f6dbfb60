/*
 * Tracks the shown status of popup notes, passing each query and update to a command object over a
 * predicate store.
 */
package pd

import beldeno.PopupNote
import datasource.MapItemPredicate

class ShownBeldeNoRepository(val storage: MapItemPredicate) {

    suspend fun isShown(note: PopupNote): Boolean = ShownStatusFetcher(this, note)()

    suspend fun setShown(note: PopupNote, shown: Boolean) = ShownStatusUpdater(this, note, shown)()
}
