package resort.info

import r2.NumberedMonth
import spotattributes.SurfCondition
import spotattributes.TideType
import spotattributes.WindDirection

/**
 * Months are numbered by ordinal. tidesTypes holds the tides the spot works on.
 */
data class WindSurfCommon(
    val windsurfingMonths: List<NumberedMonth>,
    val swellDirections: List<WindDirection>,
    val tidesTypes: List<TideType>,
    val levels: List<SurfCondition>
)
