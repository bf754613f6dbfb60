package qualerio

/**
 * Receives panel state changes from CalbevexController.
 */
interface CalbevexDelegate {

    fun onCollapseRequested()
    fun setCalbevexVisible(isVisible: Boolean)
}
