package resort.info

import calendar.Month
import attributes.BreakType
import attributes.SeabedType
import attributes.SurfLevel
import attributes.TideType
import attributes.WindDirection

/**
 * The lists allow several tides, directions, seabeds, breaks and levels at once. Traffic is an
 * integer here, but free text in KiteCommon.
 */
data class SurfCommon(
    val season: List<Month>,
    val workingTides: List<TideType>,
    val workingWaveDirections: List<WindDirection>,
    val seabeds: List<SeabedType>,
    val breakTypes: List<BreakType>,
    val waveHeight: String?,
    val description: String?,
    val traffic: Int?,
    val skillLevels: List<SurfLevel>
)
