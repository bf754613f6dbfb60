package quads

import app.map.geo.WindyLatLngBounds
import com.mapbox.mapboxsdk.geometry.LatLngQuad
import dl.toLatLngQuad as mainQuad
import dl.toWrappedLatLngQuad

/** The quad of the bounds themselves. */
fun toLatLngQuad(bounds: WindyLatLngBounds): LatLngQuad = bounds.mainQuad()

/** The backup quad one world copy away, see dl.toWrappedLatLngQuad. */
fun toBackLatLngQuad(bounds: WindyLatLngBounds): LatLngQuad = bounds.toWrappedLatLngQuad()
