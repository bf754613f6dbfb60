/*
 * Holds one surf spot's record as parsed by Gson, which maps each snake_case JSON key (spot_name,
 * tide_1, wind_3, season_12 and so on) onto the named property through its SerializedName
 * annotation. It only carries data. Text fields stay strings, and every other field is an integer
 * taken from the key its annotation names. JSON keys with no matching annotation are ignored
 * during parsing, so adding a key means adding an annotated property here.
 */
package app.diving.metadata

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, toString and copy cover all the constructor properties, so
 * two records are equal only when every field matches. Only the six tide fields are non-null Int.
 * They compile to primitive ints, so when Gson builds the object without the Kotlin constructor, a
 * missing tide key gives 0 rather than null. Every other field gives null when absent. The wind
 * and swell keys use only the odd suffixes 1 through 15, eight per group.
 */
data class RawSurfMetaData(
    @SerializedName("spot_name")
    val spotName: String?,
    @SerializedName("wave_height")
    val waveHeight: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("traffic")
    val traffic: Int?,
    @SerializedName("tide_1")
    val tideAllTypes: Int,
    @SerializedName("tide_2")
    val tideLow: Int,
    @SerializedName("tide_3")
    val tideMiddle: Int,
    @SerializedName("tide_4")
    val tideHigh: Int,
    @SerializedName("tide_5")
    val tideLowToMiddle: Int,
    @SerializedName("tide_6")
    val tideMiddleToHigh: Int,
    @SerializedName("wind_1")
    val windDirectionN: Int?,
    @SerializedName("wind_3")
    val windDirectionNE: Int?,
    @SerializedName("wind_5")
    val windDirectionE: Int?,
    @SerializedName("wind_7")
    val windDirectionSE: Int?,
    @SerializedName("wind_9")
    val windDirectionS: Int?,
    @SerializedName("wind_11")
    val windDirectionSW: Int?,
    @SerializedName("wind_13")
    val windDirectionW: Int?,
    @SerializedName("wind_15")
    val windDirectionNW: Int?,
    @SerializedName("season_1")
    val seasonJanuary: Int?,
    @SerializedName("season_2")
    val seasonFebruary: Int?,
    @SerializedName("season_3")
    val seasonMarch: Int?,
    @SerializedName("season_4")
    val seasonApril: Int?,
    @SerializedName("season_5")
    val seasonMay: Int?,
    @SerializedName("season_6")
    val seasonJune: Int?,
    @SerializedName("season_7")
    val seasonJuly: Int?,
    @SerializedName("season_8")
    val seasonAugust: Int?,
    @SerializedName("season_9")
    val seasonSeptember: Int?,
    @SerializedName("season_10")
    val seasonOctober: Int?,
    @SerializedName("season_11")
    val seasonNovember: Int?,
    @SerializedName("season_12")
    val seasonDecember: Int?,
    @SerializedName("swell_1")
    val swellDirectionN: Int?,
    @SerializedName("swell_3")
    val swellDirectionNE: Int?,
    @SerializedName("swell_5")
    val swellDirectionE: Int?,
    @SerializedName("swell_7")
    val swellDirectionSE: Int?,
    @SerializedName("swell_9")
    val swellDirectionS: Int?,
    @SerializedName("swell_11")
    val swellDirectionSW: Int?,
    @SerializedName("swell_13")
    val swellDirectionW: Int?,
    @SerializedName("swell_15")
    val swellDirectionNW: Int?,
    @SerializedName("break_1")
    val breakTypeBeach: Int?,
    @SerializedName("break_2")
    val breakTypeReef: Int?,
    @SerializedName("break_3")
    val breakTypePoint: Int?,
    @SerializedName("break_4")
    val breakTypeRiverMouth: Int?,
    @SerializedName("surflevel_1")
    val levelBeginner: Int?,
    @SerializedName("surflevel_2")
    val levelIntermediate: Int?,
    @SerializedName("surflevel_3")
    val levelPro: Int?,
    @SerializedName("seabed_1")
    val seabedTypeSandy: Int?,
    @SerializedName("seabed_2")
    val seabedTypeSandyWithRocks: Int?,
    @SerializedName("seabed_3")
    val seabedTypeSandyWithReefs: Int?,
    @SerializedName("seabed_4")
    val seabedTypeGravel: Int?,
    @SerializedName("seabed_5")
    val seabedTypeReefs: Int?,
    @SerializedName("seabed_6")
    val seabedTypePebbles: Int?,
    @SerializedName("seabed_7")
    val seabedTypeRocky: Int?,
    @SerializedName("seabed_8")
    val seabedTypeStones: Int?
)
