/*
 * Command that passes a note to the storage's process call when invoked.
 */
package pd

import beldeno.PopupNote

class ShownStatusUpdater(
    private val repository: ShownBeldeNoRepository,
    private val note: PopupNote,
    private val shown: Boolean
) {
    suspend operator fun invoke() {
        repository.storage.process(note)
    }
}
