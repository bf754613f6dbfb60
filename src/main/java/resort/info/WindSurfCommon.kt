package resort.info

import r2.NumberedMonth
import spotattributes.Infrastructure
import spotattributes.SurfCondition
import spotattributes.WindDirection

/**
 * Months are numbered by ordinal. tidesTypes holds the spot's infrastructure flags.
 */
data class WindSurfCommon(
    val windsurfingMonths: List<NumberedMonth>,
    val swellDirections: List<WindDirection>,
    val tidesTypes: List<Infrastructure>,
    val levels: List<SurfCondition>
)
