/*
 * Collects surf spot conditions: season months, tides, wave directions, seabeds, break types and
 * skill levels as lists, plus optional wave height, description and traffic.
 */
package resort.info

import r2.NumberedMonth
import spotattributes.BreakType
import spotattributes.SeabedType
import spotattributes.SurfLevel
import spotattributes.TideType
import spotattributes.WindDirection

/**
 * Wave directions reuse the WindDirection type, and traffic is a number here, while KiteCommon
 * keeps traffic as text.
 */
data class SurfCommon(
    val season: List<NumberedMonth>,
    val workingTides: List<TideType>,
    val workingWaveDirections: List<WindDirection>,
    val seabeds: List<SeabedType>,
    val breakTypes: List<BreakType>,
    val waveHeight: String?,
    val description: String?,
    val traffic: Int?,
    val skillLevels: List<SurfLevel>
)
