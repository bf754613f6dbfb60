package evbevik

import android.graphics.drawable.Drawable

/**
 * Equality and hashing use only drawable, since lock is declared outside the constructor.
 */
data class EvbevikDrawable(val drawable: Drawable) {
    // Held while the drawable is bound and drawn
    val lock = Any()
}
