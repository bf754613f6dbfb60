/*
 * Implements PopupListener so that popup notes have no effect.
 */
package app.popup

import beldeno.PopupListener
import beldeno.PopupNote

internal class PopupNoteListener : PopupListener {
	override fun onPopupNote(popupNote: PopupNote) {
		// Notes are ignored
		}
	}
