/*
 * Wraps a bitmap in a cached descriptor for use as an overlay icon.
 */
package me

import android.graphics.Bitmap
import de.CachedBitmapDescriptor

interface OverlayIconFactory {
    fun createDescriptor(bitmap: Bitmap): CachedBitmapDescriptor
}
