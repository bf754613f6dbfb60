/*
 * Answers whether a note is shown by asking the storage predicate.
 */
package pd

import beldeno.PopupNote

class ShownStatusFetcher(
    private val repository: ShownBeldeNoRepository,
    private val note: PopupNote
) {
    suspend operator fun invoke() = repository.storage.matches(note)
}
