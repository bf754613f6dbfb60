/*
 * Creates overlay descriptors whose keys come from a shared counter that is read and advanced
 * under its lock, so each call takes the next number.
 */
package de

import android.graphics.Bitmap
import ke.Counter
import me.OverlayIconFactory as BitmapDescriptorFactory

/**
 * [BitmapDescriptorFactory] that creates [CachedBitmapDescriptor]s keyed by a running counter.
 */
class CachedBitmapDescriptorFactory(private val counter: Counter) : BitmapDescriptorFactory {
    override fun createDescriptor(bitmap: Bitmap): CachedBitmapDescriptor {
        val key =
            synchronized(counter.lock) {
                // Pads the value to 12 digits and splits it into threes, e.g. 42 gives
                // 000000000042, then 000-000-000-042 after the join.
                val incremented = "%012d".format(counter.value).chunked(3)
                val hash = incremented.joinToString("-")

                // Advancing inside the lock keeps two threads from reading the same value and
                // getting equal keys.
                counter.value++

                hash
            }
        return CachedBitmapDescriptor(bitmap, key)
    }
}
