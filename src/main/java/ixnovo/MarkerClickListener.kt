/*
 * Single-method callback given a clicked WindyMarker; it returns a Boolean.
 */
package ixnovo

import model.WindyMarker

fun interface MarkerClickListener {
    fun onClick(marker: WindyMarker): Boolean
}
