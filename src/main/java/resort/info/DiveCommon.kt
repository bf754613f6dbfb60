package resort.info

import calendar.Month
import diving.DiveSiteFeature
import diving.DivingLocation
import attributes.CurrentStrength
import attributes.SurfLevel
import attributes.TimeOfDay

/**
 * Unknown single values are null and unknown lists are empty. The diver level reuses the SurfLevel
 * scale.
 */
data class DiveCommon(
    val divingTypes: List<DivingLocation>,
    val diverLevel: SurfLevel?,
    val seasons: List<Month>,
    val bestTime: List<TimeOfDay>,
    val waterCurrent: CurrentStrength?,
    val attractions: List<DiveSiteFeature>
)
