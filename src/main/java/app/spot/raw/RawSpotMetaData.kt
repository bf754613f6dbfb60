/*
 * Gson mapping for a spot's raw metadata. Each JSON key holds a list for one activity category,
 * such as fish, kite, surf, windsurf, marina, ski resort or diving. Every field is nullable, so a
 * key missing from the payload stays null.
 */
package app.spot.raw

import com.google.gson.annotations.SerializedName as FieldKey
import app.diving.metadata.RawDivingMetaData
import app.diving.metadata.RawFishMetaData
import app.diving.metadata.RawKiteMetaData
import app.diving.metadata.RawMarinaMetaData
import app.diving.metadata.RawSkiResortMetaData
import app.diving.metadata.RawSurfMetaData
import app.diving.metadata.RawWindSurfMetaData

/**
 * The fish-catalog list is typed Any, so Gson fills it with generic maps, lists, strings or
 * numbers instead of a typed model.
 */
data class RawSpotMetaData(

    @field:FieldKey("fish-catalog")
    val rawFishCatalog: List<Any>?,

    @field:FieldKey("fish")
    val rawFishData: List<RawFishMetaData>?,

    @field:FieldKey("kite")
    val rawKiteData: List<RawKiteMetaData>?,

    @field:FieldKey("ski-resort")
    val rawSkiResortData: List<RawSkiResortMetaData>?,

    @field:FieldKey("surf")
    val rawSurfData: List<RawSurfMetaData>?,

    @field:FieldKey("windsurf")
    val rawWindSurfData: List<RawWindSurfMetaData>?,

    @field:FieldKey("marina")
    val rawMarinaData: List<RawMarinaMetaData>?,

    @field:FieldKey("diving")
    val rawDivingData: List<RawDivingMetaData>?

)
