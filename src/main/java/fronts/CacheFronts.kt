/*
 * Cached front list, where a null list is kept distinct from an empty one.
 */
package fronts

import app.windy.network.data.fronts.Front

data class CacheFronts(
   val fronts: List<Front>?,
)
