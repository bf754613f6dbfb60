/*
 * Wraps an OverlayPlacement; equality requires the exact same runtime class and an equal
 * placement, and the hash code is the placement's, so the two stay consistent.
 */
package model

import me.OverlayPlacement

class WindyCameraPosition(

    internal val internal: OverlayPlacement
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != javaClass) {
            return false
        }
        other as WindyCameraPosition

        if (internal != other.internal) {
            return false
        }

        return true
    }


    override fun hashCode(): Int {
        return internal.hashCode()
    }

}
