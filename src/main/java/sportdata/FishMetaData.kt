package sportdata

import season.SeasonPeriod
import sport.Digestible
import spotdetails.FishingTechnique
import spotdetails.SpotType2

/**
 * getText is not overridden, so md5Hash throws NotImplementedError here.
 */
data class FishMetaData(
    val season: List<SeasonPeriod>,
    val techniques: List<FishingTechnique>,
    val fishingPlaceTypes: List<SpotType2>,
    val isLicenseRequired: Boolean,
    val isBoatOrShore: Boolean,
) : Digestible()
