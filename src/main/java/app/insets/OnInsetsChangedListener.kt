package app.insets

/**
 * Receives only the top and bottom insets.
 */
interface OnInsetsChangedListener {

    /**
     * Called when window insets have changed.
     *
     * @param top    Top inset.
     * @param bottom Bottom inset.
     */
    fun onInsetsChanged(top: Int, bottom: Int)
}
