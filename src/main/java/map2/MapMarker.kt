/*
 * Holds a map position together with an optional bitmap, which may be null.
 */
package map2

import android.graphics.Bitmap
import app.map.geo.WindyLatLng

class MapMarker(val latLng: WindyLatLng, val bitmap: Bitmap?)
