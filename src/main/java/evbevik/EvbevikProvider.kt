/*
 * Supplies a barb drawable for a speed; null makes WindBarbLayer skip that cell.
 */
package evbevik

interface EvbevikProvider {
    fun getBarbDrawable(speed: Double): EvbevikDrawable?
}
