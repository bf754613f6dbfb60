/*
 * Wraps a Digestible as a tile overlay handle; equality, hashing and toString delegate to the
 * wrapped value, so two wrappers of the same value are interchangeable.
 */
package model

import sport.Digestible

class WindyTileOverlay(

    internal val internal: Digestible
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WindyTileOverlay) {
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
        return "WindyTileOverlay(internalTileOverlay=$internal)"
    }
}
