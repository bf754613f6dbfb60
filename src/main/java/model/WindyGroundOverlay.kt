/*
 * Wraps a Digestible as a ground overlay handle; equality, hash code and string form all delegate
 * to the wrapped value, so two wrappers of one value act as the same map key.
 */
package model

import sport.Digestible

class WindyGroundOverlay(

    internal val internal: Digestible
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WindyGroundOverlay) {
            return false
        }
        if (internal != other.internal) {
            return false
        }
        return true
    }


    override fun hashCode(): Int {
        return internal.hashCode()
    }


    override fun toString(): String {
        return "WindyGroundOverlay(internalGroundOverlay=${internal})"
    }
}
