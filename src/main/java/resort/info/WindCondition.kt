package resort.info

import spotattributes.WindDirection
import ye.WindConditionType

/**
 * Either list may be empty; surf spots carry no wind types.
 */
data class WindCondition(
    val windTypes: List<WindConditionType>,
    val windDirections: List<WindDirection>
)
