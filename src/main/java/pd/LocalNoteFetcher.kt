/*
 * Looks up one stored popup note by key in the repository's storage.
 */
package pd

class LocalNoteFetcher(
    private val repository: BeldeNoRepository,
    private val noteId: String
) {
    suspend operator fun invoke() = repository.storage.fetchItem(noteId)
}
