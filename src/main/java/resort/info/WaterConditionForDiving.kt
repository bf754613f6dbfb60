package resort.info

import diving.AverageDepth
import diving.MaxDepth
import attributes.Visibility

/**
 * The average depth, maximum depth and visibility can each be null independently of the others.
 */
data class WaterConditionForDiving(
    val avgDepth: AverageDepth?,
    val maxDepth: MaxDepth?,
    val visibility: Visibility?
)
