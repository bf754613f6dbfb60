/*
 * Base class holding a mutable state flow that starts at zoom 0.
 */
package app.state2

import app.map.MapBoundsRequest
import kotlinx.coroutines.flow.MutableStateFlow

abstract class StateHolder {

    val state = MutableStateFlow(MapBoundsRequest(zoom = 0))

}
