package app.diving.metadata

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wind and swell keys step by two, from 1 for N to 15 for NW, so even numbers such as "wind_2"
 * have no property here. Season keys run 1 to 12, January to December. The six tide fields are the
 * only non-nullable Ints, so each needs a value on construction, while every other field may be
 * null. As a data class, equality and copy() cover all of these properties.
 */
data class RawSurfMetaData(
    @b_2("spot_name")
    val spotName: String?,
    @b_2("wave_height")
    val waveHeight: String?,
    @b_2("description")
    val description: String?,
    @b_2("traffic")
    val traffic: Int?,
    @b_2("tide_1")
    val tideAllTypes: Int,
    @b_2("tide_2")
    val tideLow: Int,
    @b_2("tide_3")
    val tideMiddle: Int,
    @b_2("tide_4")
    val tideHigh: Int,
    @b_2("tide_5")
    val tideLowToMiddle: Int,
    @b_2("tide_6")
    val tideMiddleToHigh: Int,
    @b_2("wind_1")
    val windDirectionN: Int?,
    @b_2("wind_3")
    val windDirectionNE: Int?,
    @b_2("wind_5")
    val windDirectionE: Int?,
    @b_2("wind_7")
    val windDirectionSE: Int?,
    @b_2("wind_9")
    val windDirectionS: Int?,
    @b_2("wind_11")
    val windDirectionSW: Int?,
    @b_2("wind_13")
    val windDirectionW: Int?,
    @b_2("wind_15")
    val windDirectionNW: Int?,
    @b_2("season_1")
    val seasonJanuary: Int?,
    @b_2("season_2")
    val seasonFebruary: Int?,
    @b_2("season_3")
    val seasonMarch: Int?,
    @b_2("season_4")
    val seasonApril: Int?,
    @b_2("season_5")
    val seasonMay: Int?,
    @b_2("season_6")
    val seasonJune: Int?,
    @b_2("season_7")
    val seasonJuly: Int?,
    @b_2("season_8")
    val seasonAugust: Int?,
    @b_2("season_9")
    val seasonSeptember: Int?,
    @b_2("season_10")
    val seasonOctober: Int?,
    @b_2("season_11")
    val seasonNovember: Int?,
    @b_2("season_12")
    val seasonDecember: Int?,
    @b_2("swell_1")
    val swellDirectionN: Int?,
    @b_2("swell_3")
    val swellDirectionNE: Int?,
    @b_2("swell_5")
    val swellDirectionE: Int?,
    @b_2("swell_7")
    val swellDirectionSE: Int?,
    @b_2("swell_9")
    val swellDirectionS: Int?,
    @b_2("swell_11")
    val swellDirectionSW: Int?,
    @b_2("swell_13")
    val swellDirectionW: Int?,
    @b_2("swell_15")
    val swellDirectionNW: Int?,
    @b_2("break_1")
    val breakTypeBeach: Int?,
    @b_2("break_2")
    val breakTypeReef: Int?,
    @b_2("break_3")
    val breakTypePoint: Int?,
    @b_2("break_4")
    val breakTypeRiverMouth: Int?,
    @b_2("surflevel_1")
    val levelBeginner: Int?,
    @b_2("surflevel_2")
    val levelIntermediate: Int?,
    @b_2("surflevel_3")
    val levelPro: Int?,
    @b_2("seabed_1")
    val seabedTypeSandy: Int?,
    @b_2("seabed_2")
    val seabedTypeSandyWithRocks: Int?,
    @b_2("seabed_3")
    val seabedTypeSandyWithReefs: Int?,
    @b_2("seabed_4")
    val seabedTypeGravel: Int?,
    @b_2("seabed_5")
    val seabedTypeReefs: Int?,
    @b_2("seabed_6")
    val seabedTypePebbles: Int?,
    @b_2("seabed_7")
    val seabedTypeRocky: Int?,
    @b_2("seabed_8")
    val seabedTypeStones: Int?
)
