/*
 * Turns an Android Bitmap into a WindyBitmapDescriptor by letting the overlay icon factory create
 * the wrapped descriptor for it.
 */
package model

import android.graphics.Bitmap
import me.OverlayIconFactory

class WindyBitmapDescriptorFactory(

    private val internalFactory: OverlayIconFactory
) {

    fun fromBitmap(bitmap: Bitmap): WindyBitmapDescriptor {
        return WindyBitmapDescriptor(
            internal = internalFactory.createDescriptor(
                bitmap = bitmap
            )
        )
    }
}
