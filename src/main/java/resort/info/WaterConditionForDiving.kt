/*
 * Holds optional average depth, maximum depth and visibility for diving, each as its own type.
 */
package resort.info

import divesite.AverageDepth
import divesite.MaxDepth
import spotattributes.Visibility

data class WaterConditionForDiving(
    val avgDepth: AverageDepth?,
    val maxDepth: MaxDepth?,
    val visibility: Visibility?
)
