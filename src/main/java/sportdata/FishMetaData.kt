/*
 * Holds fishing season months, techniques, place types and two flags, and md5Hash throws because
 * this class does not override getText.
 */
package sportdata

import r2.NumberedMonth
import sport.Digestible
import spotattributes.FishingTechnique
import spotattributes.SpotType2

data class FishMetaData(
    val season: List<NumberedMonth>,
    val techniques: List<FishingTechnique>,
    val fishingPlaceTypes: List<SpotType2>,
    val isLicenseRequired: Boolean,
    val isBoatOrShore: Boolean,
) : Digestible()
