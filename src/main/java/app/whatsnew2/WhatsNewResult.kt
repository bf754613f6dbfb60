/*
 * Outcome passed to WhatsNewCallback: Idle carries nothing, while Success holds the notes.
 */
package app.whatsnew2

import app.whatsnew.WhatsNewNotes

sealed class WhatsNewResult {

    object Idle : WhatsNewResult()

    data class Success(
        val whatsNewNotes: WhatsNewNotes
    ) : WhatsNewResult()

}
