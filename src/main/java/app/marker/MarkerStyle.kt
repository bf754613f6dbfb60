/*
 * Holds a marker's icon, anchor and z-index, without any position.
 */
package app.marker

import model.WindyBitmapDescriptor as MarkerIcon

class MarkerStyle(val icon: MarkerIcon, val anchor: Int, val zIndex: Float)
