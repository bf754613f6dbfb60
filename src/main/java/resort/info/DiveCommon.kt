/*
 * Immutable value of dive spot attributes: location types, seasons, best times and attractions are
 * lists, while diver level and current strength may be null.
 */
package resort.info

import r2.NumberedMonth
import divesite.DiveSiteFeature
import divesite.DivingLocation
import spotattributes.CurrentStrength
import spotattributes.SurfLevel
import spotattributes.TimeOfDay

/**
 * Data-class equality and copy cover all six fields.
 */
data class DiveCommon(
    val divingTypes: List<DivingLocation>,
    val diverLevel: SurfLevel?,
    val seasons: List<NumberedMonth>,
    val bestTime: List<TimeOfDay>,
    val waterCurrent: CurrentStrength?,
    val attractions: List<DiveSiteFeature>
)
