/*
 * Lists depth ranges and water surfaces; the import alias avoids a clash with this package's
 * WaterCondition class.
 */
package resort.info

import spotattributes.DepthRange
import spotattributes.WaterCondition as WaterSurface

data class WaterConditionDetailed(
    val depths: List<DepthRange>,
    val surfaces: List<WaterSurface>
)
