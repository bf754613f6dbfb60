/*
 * Holds a Digestible map as a read-only property.
 */
package ixnovo

import sport.Digestible

class MapHandle(
    val internalMap: Digestible
)
