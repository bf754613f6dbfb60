/*
 * Base for layers with a fixed z-index, a visibility flag taken from flags, and an opacity that
 * starts at 0. setVisible stores the flag and then calls a hook that subclasses override.
 */
package mapobjects

abstract class MapLayer(
    @JvmField
    val zIndex: Float,
    flags: Int
) {
    // Bit 2 of flags makes the layer initially visible
    @JvmField
    var isVisible: Boolean = flags and 2 != 0
    @JvmField
    var opacity: Float = 0f

    fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
        onVisibilityChanged(isVisible)
    }

    /**
     * The default throws, and by then setVisible has already updated isVisible.
     */
    protected open fun onVisibilityChanged(isVisible: Boolean) {
        throw IllegalStateException("Visibility change not implemented")
    }
}
