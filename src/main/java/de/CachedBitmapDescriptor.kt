package de

import sport.Digestible as MapElement
import android.graphics.Bitmap

/** [MapElement] holding an overlay bitmap together with its generated key. */
class CachedBitmapDescriptor(val bitmap: Bitmap, val key: String) : MapElement()
