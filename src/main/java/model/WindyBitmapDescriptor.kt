/*
 * Wraps the Digestible that WindyMarker.setImage hands to the underlying marker.
 */
package model

import sport.Digestible

class WindyBitmapDescriptor(

    internal val internal: Digestible
)
