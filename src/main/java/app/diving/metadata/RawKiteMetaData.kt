/*
 * Holds kitesurfing-spot metadata read by Gson, with each FieldKey annotation binding a JSON key
 * to a property. Free-text fields such as water conditions, depth, traffic and kite sizes stay
 * Strings, while the season, wind-level and wind-direction keys are nullable Ints, so absent keys
 * come through as null.
 */
package app.diving.metadata

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Numbered keys follow the property order. season_n is the nth month, level_1 to level_3 run from
 * steady to very gusty, and wind_1 to wind_16 step clockwise around the compass from north, so
 * wind_5 is east, wind_9 is south and wind_13 is west. As a data class, its equality and copy
 * cover all of these properties.
 */
data class RawKiteMetaData(

    @FieldKey("spot_name")
    val spotName: String?,

    @FieldKey("water_cond")
    val waterConditions: String?,

    @FieldKey("depth")
    val depth: String?,

    @FieldKey("traffic")
    val traffic: String?,

    @FieldKey("kite_sizes")
    val kiteSizes: String?,

    @FieldKey("season_1")
    val seasonJanuary: Int?,

    @FieldKey("season_2")
    val seasonFebruary: Int?,

    @FieldKey("season_3")
    val seasonMarch: Int?,

    @FieldKey("season_4")
    val seasonApril: Int?,

    @FieldKey("season_5")
    val seasonMay: Int?,

    @FieldKey("season_6")
    val seasonJune: Int?,

    @FieldKey("season_7")
    val seasonJuly: Int?,

    @FieldKey("season_8")
    val seasonAugust: Int?,

    @FieldKey("season_9")
    val seasonSeptember: Int?,

    @FieldKey("season_10")
    val seasonOctober: Int?,

    @FieldKey("season_11")
    val seasonNovember: Int?,

    @FieldKey("season_12")
    val seasonDecember: Int?,


    @FieldKey("level_1")
    val windConditionSteady: Int?,

    @FieldKey("level_2")
    val windConditionGusty: Int?,

    @FieldKey("level_3")
    val windConditionVeryGusty: Int?,

    @FieldKey("wind_1")
    val windDirectionN: Int?,

    @FieldKey("wind_2")
    val windDirectionNNE: Int?,

    @FieldKey("wind_3")
    val windDirectionNE: Int?,

    @FieldKey("wind_4")
    val windDirectionENE: Int?,

    @FieldKey("wind_5")
    val windDirectionE: Int?,

    @FieldKey("wind_6")
    val windDirectionESE: Int?,

    @FieldKey("wind_7")
    val windDirectionSE: Int?,

    @FieldKey("wind_8")
    val windDirectionSSE: Int?,

    @FieldKey("wind_9")
    val windDirectionS: Int?,

    @FieldKey("wind_10")
    val windDirectionSSW: Int?,

    @FieldKey("wind_11")
    val windDirectionSW: Int?,

    @FieldKey("wind_12")
    val windDirectionWSW: Int?,

    @FieldKey("wind_13")
    val windDirectionW: Int?,

    @FieldKey("wind_14")
    val windDirectionWNW: Int?,

    @FieldKey("wind_15")
    val windDirectionNW: Int?,

    @FieldKey("wind_16")
    val windDirectionNNW: Int?

)
