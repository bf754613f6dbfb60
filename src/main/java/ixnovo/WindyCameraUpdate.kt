/*
 * Wraps a CameraUpdateData with value semantics: equality, hash code and string form all come from
 * the wrapped update.
 */
package ixnovo

import camera.CameraUpdateData

class WindyCameraUpdate(
    val cameraUpdate: CameraUpdateData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as WindyCameraUpdate

        if (cameraUpdate != other.cameraUpdate) return false

        return true
    }

    override fun hashCode(): Int {
        return cameraUpdate.hashCode()
    }

    override fun toString(): String {
        return "WindyCameraUpdate(cameraUpdate=$cameraUpdate)"
    }
}
