/*
 * Holds surf-spot attributes read from JSON. Each attribute arrives under a numbered key such as
 * wind2_3 or season_12, and Gson binds it to a descriptive Kotlin property. The keys fall into
 * eight groups: wind direction, seabed, month, water state, wind state, riding style,
 * infrastructure and depth. Within each group the numeric suffix selects the member, so season_1
 * is January and wind2_1 is north, going clockwise to wind2_8 for northwest.
 */
package app.diving.metadata

import com.google.gson.annotations.SerializedName

/**
 * All 48 properties are nullable Int values defaulting to null, so Kotlin also generates a
 * no-argument constructor that Gson can use. A key absent from the JSON therefore leaves null
 * rather than zero, and callers must tell missing data apart from a real zero. Gson matches JSON
 * keys by the SerializedName strings only, so a property can be renamed without changing which key
 * fills it. As a data class, instances compare by all 48 values, and copy() can change single
 * fields.
 */
data class RawWindSurfMetaData(
    @SerializedName("wind2_1") val windDirectionN: Int? = null,
    @SerializedName("wind2_2") val windDirectionNE: Int? = null,
    @SerializedName("wind2_3") val windDirectionE: Int? = null,
    @SerializedName("wind2_4") val windDirectionSE: Int? = null,
    @SerializedName("wind2_5") val windDirectionS: Int? = null,
    @SerializedName("wind2_6") val windDirectionSW: Int? = null,
    @SerializedName("wind2_7") val windDirectionW: Int? = null,
    @SerializedName("wind2_8") val windDirectionNW: Int? = null,
    @SerializedName("seabed_1") val seabedTypeSandy: Int? = null,
    @SerializedName("seabed_2") val seabedTypeSandyWithRocks: Int? = null,
    @SerializedName("seabed_3") val seabedTypeSandyWithReefs: Int? = null,
    @SerializedName("seabed_4") val seabedTypeGravel: Int? = null,
    @SerializedName("seabed_5") val seabedTypeReefs: Int? = null,
    @SerializedName("seabed_6") val seabedTypePebbles: Int? = null,
    @SerializedName("seabed_7") val seabedTypeRocky: Int? = null,
    @SerializedName("seabed_8") val seabedTypeStones: Int? = null,
    @SerializedName("season_1") val seasonJanuary: Int? = null,
    @SerializedName("season_2") val seasonFebruary: Int? = null,
    @SerializedName("season_3") val seasonMarch: Int? = null,
    @SerializedName("season_4") val seasonApril: Int? = null,
    @SerializedName("season_5") val seasonMay: Int? = null,
    @SerializedName("season_6") val seasonJune: Int? = null,
    @SerializedName("season_7") val seasonJuly: Int? = null,
    @SerializedName("season_8") val seasonAugust: Int? = null,
    @SerializedName("season_9") val seasonSeptember: Int? = null,
    @SerializedName("season_10") val seasonOctober: Int? = null,
    @SerializedName("season_11") val seasonNovember: Int? = null,
    @SerializedName("season_12") val seasonDecember: Int? = null,
    @SerializedName("water_cond_1") val waterConditionFlat: Int? = null,
    @SerializedName("water_cond_2") val waterConditionChop: Int? = null,
    @SerializedName("water_cond_3") val waterConditionSmallWaves: Int? = null,
    @SerializedName("water_cond_4") val waterConditionBigWaves: Int? = null,
    @SerializedName("wind_cond_1") val windConditionSteady: Int? = null,
    @SerializedName("wind_cond_2") val windConditionGusty: Int? = null,
    @SerializedName("wind_cond_3") val windConditionVeryGusty: Int? = null,
    @SerializedName("suitable_1") val conditionForFreeStyle: Int? = null,
    @SerializedName("suitable_2") val conditionForSlalom: Int? = null,
    @SerializedName("suitable_3") val conditionForWave: Int? = null,
    @SerializedName("suitable_4") val conditionForFreeRide: Int? = null,
    @SerializedName("infrastr_1") val infrastructureAccommodation: Int? = null,
    @SerializedName("infrastr_2") val infrastructureSchoolRent: Int? = null,
    @SerializedName("infrastr_3") val infrastructureBarRestaurant: Int? = null,
    @SerializedName("infrastr_4") val infrastructureShowerToilet: Int? = null,
    @SerializedName("infrastr_5") val infrastructureFirstAid: Int? = null,
    @SerializedName("infrastr_6") val infrastructureWildBeach: Int? = null,
    @SerializedName("depth_1") val depthLess1meter: Int? = null,
    @SerializedName("depth_2") val depthFrom1To2meters: Int? = null,
    @SerializedName("depth_3") val depthMoreThan2meters: Int? = null,
)
