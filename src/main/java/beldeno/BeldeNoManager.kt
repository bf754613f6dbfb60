/*
 * Construction starts a background fetch of remote notes and saves them only when some arrive.
 * checkEventForPopupNote looks up the note for an event and stops if none exists or server reports
 * it shown. Once the launch count reaches the note's minimum, it marks the note shown, then on the
 * main thread hands it to each listener and finally to consumer.
 */
package beldeno

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pd.BeldeNoRepository
import pd.ShownBeldeNoRepository

public class BeldeNoManager (private val store: BeldeNoRepository,
                                private val server: ShownBeldeNoRepository,
                                private val consumer: PopupListener,
                                private val launchCountProvider: LaunchCountProvider) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or any other pending check.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val listeners = arrayListOf<(PopupNote) -> Unit>()

    init {
        scope.launch {
            val notes = withContext(Dispatchers.IO) { store.fetchRemoteNotes() }
            if (notes.isNotEmpty()) {
                withContext(Dispatchers.IO) { store.saveNotes(notes) }
            }
        }
    }

    public fun checkEventForPopupNote(eventName: String) {
        scope.launch {
            val note = withContext(Dispatchers.IO) {
                store.getNoteForEvent(eventName)
            } ?: return@launch

            if (withContext(Dispatchers.IO) { server.isShown(note) }) {
                return@launch // Popup note has already been shown
            }

            // Example: a minimum of 3 with a count of 2 does nothing and leaves the note unmarked,
            // so a later event can still show it.
            if (note.minNumberOfLaunch <= launchCountProvider.getLaunchCount()) {
                // All requirements are met
                withContext(Dispatchers.IO) { server.setShown(note, true) }
                withContext(Dispatchers.Main) {
                    for (listener in listeners) {
                        listener(note)
                    }
                    consumer.onPopupNote(note)
                }
            }
        }
    }
}
