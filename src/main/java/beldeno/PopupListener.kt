package beldeno

/**
 * Receives a popup note once it is due to be shown.
 */
interface PopupListener {
    fun onPopupNote(popupNote: PopupNote)
}
