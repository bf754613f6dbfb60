/*
 * Holds fishing-spot metadata that Gson parses from JSON, with SerializedName imported under the
 * alias FieldKey so each annotation binds one JSON key to one property. Every property is a
 * nullable Int, so a key missing from the payload leaves its property null instead of failing the
 * parse.
 */
package app.diving.metadata

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The JSON uses numbered keys, and the property names fix their meaning by order: season_1 is
 * January through season_12 for December, and technique_1 to technique_6 and spottype_1 to
 * spottype_5 follow the order listed here.
 */
data class RawFishMetaData(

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

    @FieldKey("technique_1")
    val techSpinningRod: Int?,

    @FieldKey("technique_2")
    val techFishingRod: Int?,

    @FieldKey("technique_3")
    val techFeeder: Int?,

    @FieldKey("technique_4")
    val techTrolling: Int?,

    @FieldKey("technique_5")
    val techFlyFishing: Int?,

    @FieldKey("technique_6")
    val techIceFishing: Int?,

    @FieldKey("spottype_1")
    val spotTypeRiver: Int?,

    @FieldKey("spottype_2")
    val spotTypeLake: Int?,

    @FieldKey("spottype_3")
    val spotTypePond: Int?,

    @FieldKey("spottype_4")
    val spotTypeFarmPond: Int?,

    @FieldKey("spottype_5")
    val spotTypeSeaOrOcean: Int?,

    @FieldKey("boatshore")
    val boatOrShore: Int?,

    @FieldKey("license")
    val isLicenceRequired: Int?,

)
