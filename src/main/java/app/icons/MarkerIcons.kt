package app.icons

import model.WindyBitmapDescriptor

/**
 * The marina marker icons: a plain spot, a favorite, and the selected one.
 */
class MarkerIcons(
    val normal: WindyBitmapDescriptor,
    val favorite: WindyBitmapDescriptor,
    val selected: WindyBitmapDescriptor,
)
