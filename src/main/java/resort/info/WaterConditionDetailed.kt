package resort.info

import attributes.DepthRange
import attributes.WaterSurface

/**
 * Several depth ranges and surfaces may apply together, and either list can be empty.
 */
data class WaterConditionDetailed(
    val depths: List<DepthRange>,
    val surfaces: List<WaterSurface>
)
