/*
 * Bundles a tile provider with its z-index and visibility; WindyTileProviderAdapter reads the
 * provider from these options to serve tiles, and equality and hashing cover all four properties.
 */
package model

import fenroro.AbstractTileProvider

class WindyTileOverlayOptions(

    provider: AbstractTileProvider,
    val zIndex: Float,
    val visible: Boolean
) {

    val provider: WindyTileProvider = provider

    /**
     * fadeIn is fixed at false, so its checks in equals and hashCode never tell two instances
     * apart.
     */
    val fadeIn: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WindyTileOverlayOptions) {
            return false
        }

        if (provider != other.provider) {
            return false
        }
        // compareTo treats NaN as equal to NaN and 0.0 as unlike -0.0, matching how Float.hashCode
        // behaves below.
        if (zIndex.compareTo(other.zIndex) != 0) {
            return false
        }
        if (fadeIn != other.fadeIn) {
            return false
        }
        if (visible != other.visible) {
            return false
        }

        return true
    }


    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + zIndex.hashCode()
        result = 31 * result + (if (fadeIn) 1 else 0)
        result = 31 * result + (if (visible) 1 else 0)
        return result
    }


    override fun toString(): String {
        return "WindyTileOverlayOptions(provider=$provider, zIndex=$zIndex, fadeIn=$fadeIn, isVisible=$visible)"
    }
}
