package app.diving.metadata

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a nullable Int defaulting to null, so an instance can be built from any subset of
 * values, and null stays distinct from 0. Each key's numeric suffix follows the property order
 * within its group, so season_1 is January and season_12 is December. As a data class, equals,
 * hashCode, copy and componentN cover all 48 parameters in declaration order, so reordering them
 * breaks positional construction and destructuring.
 */
data class RawWindSurfMetaData(
    @b_2("wind2_1") val windDirectionN: Int? = null,
    @b_2("wind2_2") val windDirectionNE: Int? = null,
    @b_2("wind2_3") val windDirectionE: Int? = null,
    @b_2("wind2_4") val windDirectionSE: Int? = null,
    @b_2("wind2_5") val windDirectionS: Int? = null,
    @b_2("wind2_6") val windDirectionSW: Int? = null,
    @b_2("wind2_7") val windDirectionW: Int? = null,
    @b_2("wind2_8") val windDirectionNW: Int? = null,
    @b_2("seabed_1") val seabedTypeSandy: Int? = null,
    @b_2("seabed_2") val seabedTypeSandyWithRocks: Int? = null,
    @b_2("seabed_3") val seabedTypeSandyWithReefs: Int? = null,
    @b_2("seabed_4") val seabedTypeGravel: Int? = null,
    @b_2("seabed_5") val seabedTypeReefs: Int? = null,
    @b_2("seabed_6") val seabedTypePebbles: Int? = null,
    @b_2("seabed_7") val seabedTypeRocky: Int? = null,
    @b_2("seabed_8") val seabedTypeStones: Int? = null,
    @b_2("season_1") val seasonJanuary: Int? = null,
    @b_2("season_2") val seasonFebruary: Int? = null,
    @b_2("season_3") val seasonMarch: Int? = null,
    @b_2("season_4") val seasonApril: Int? = null,
    @b_2("season_5") val seasonMay: Int? = null,
    @b_2("season_6") val seasonJune: Int? = null,
    @b_2("season_7") val seasonJuly: Int? = null,
    @b_2("season_8") val seasonAugust: Int? = null,
    @b_2("season_9") val seasonSeptember: Int? = null,
    @b_2("season_10") val seasonOctober: Int? = null,
    @b_2("season_11") val seasonNovember: Int? = null,
    @b_2("season_12") val seasonDecember: Int? = null,
    @b_2("water_cond_1") val waterConditionFlat: Int? = null,
    @b_2("water_cond_2") val waterConditionChop: Int? = null,
    @b_2("water_cond_3") val waterConditionSmallWaves: Int? = null,
    @b_2("water_cond_4") val waterConditionBigWaves: Int? = null,
    @b_2("wind_cond_1") val windConditionSteady: Int? = null,
    @b_2("wind_cond_2") val windConditionGusty: Int? = null,
    @b_2("wind_cond_3") val windConditionVeryGusty: Int? = null,
    @b_2("suitable_1") val conditionForFreeStyle: Int? = null,
    @b_2("suitable_2") val conditionForSlalom: Int? = null,
    @b_2("suitable_3") val conditionForWave: Int? = null,
    @b_2("suitable_4") val conditionForFreeRide: Int? = null,
    @b_2("infrastr_1") val infrastructureAccommodation: Int? = null,
    @b_2("infrastr_2") val infrastructureSchoolRent: Int? = null,
    @b_2("infrastr_3") val infrastructureBarRestaurant: Int? = null,
    @b_2("infrastr_4") val infrastructureShowerToilet: Int? = null,
    @b_2("infrastr_5") val infrastructureFirstAid: Int? = null,
    @b_2("infrastr_6") val infrastructureWildBeach: Int? = null,
    @b_2("depth_1") val depthLess1meter: Int? = null,
    @b_2("depth_2") val depthFrom1To2meters: Int? = null,
    @b_2("depth_3") val depthMoreThan2meters: Int? = null,
)
