/*
 * Replaces the whole set of stored popup notes with a new list.
 */
package pd

import beldeno.PopupNote

class LocalNotesSaver(private val repository: BeldeNoRepository, private val notes: List<PopupNote>) {
    suspend operator fun invoke() {
        // Clearing first drops notes missing from the new list.
        repository.storage.clear()
        repository.storage.saveAll(notes)
    }
}
