/*
 * Holds one integer update time per forecast model, each read by Gson from its own JSON key.
 */
package app.windy.network.data.forecast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and any key
 * missing from the JSON stays 0.
 */
@Keep
public data class ForecastUpdateTime(
    @field:FieldKey("ecmwf") val ecmwf: Int = 0,
    @field:FieldKey("ecmwf_rain") val ecmwfRain: Int = 0,
    @field:FieldKey("ecmwf_ens") val ecmwfEns: Int = 0,
    @field:FieldKey("gfs27") val gfs27: Int = 0,
    @field:FieldKey("gwes") val gwes: Int = 0,
    @field:FieldKey("hrrr") val hrrr: Int = 0,
    @field:FieldKey("iconglobal") val iconGlobal: Int = 0,
    @field:FieldKey("myocean") val myocean: Int = 0,
    @field:FieldKey("nam") val nam: Int = 0,
    @field:FieldKey("uvi") val uvi: Int = 0,
    @field:FieldKey("mfwam") val mfwam: Int = 0,
    @field:FieldKey("iconeuro") val iconeuro: Int = 0,
    @field:FieldKey("openskiron") val oskiron: Int = 0,
)
