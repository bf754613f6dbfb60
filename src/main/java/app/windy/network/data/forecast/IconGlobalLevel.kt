/*
 * Holds six nullable Float values read by Gson from upper-case JSON keys, so a missing key leaves
 * its field null.
 */
package app.windy.network.data.forecast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
public data class IconGlobalLevel(
    @field:FieldKey("HEIGHT") val height: Float?,
    @field:FieldKey("PRES") val pres: Float?,
    @field:FieldKey("UGRD") val ugrd: Float?,
    @field:FieldKey("VGRD") val vgrd: Float?,
    @field:FieldKey("TMP") val tmp: Float?,
    @field:FieldKey("CLC") val clc: Float?,
)
