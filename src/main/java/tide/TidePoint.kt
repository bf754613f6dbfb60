/*
 * Places a tide direction from app.windy.tide at an x and y position.
 */
package tide

import app.windy.tide.TidePoint as TideDirection

class TidePoint(
    val x: Float,
    val y: Float,
    val direction: TideDirection,
)
