/*
 * Translates between WeatherModel values and their text names in both directions, and throws
 * IllegalStateException for anything unmapped. convertBack lowercases its input first, so names
 * match regardless of case, while convert always produces lowercase names.
 */
package app.model.mapper

import app.windy.core.weather.model.WeatherModel
import converter.Converter
import java.util.Locale

class WeatherModelNameMapper : Converter<WeatherModel?, String> {
    /**
     * Returns null, not an error, for "cfs" and "uvi". Those names are accepted but map to no
     * model, and convert never produces them.
     */
    override fun convertBack(output: String): WeatherModel? {
        // For example, "ICON_D2" becomes "icon_d2" and returns WeatherModel.ICON_D2, and "GFS+"
        // returns WeatherModel.GFSPLUS.
        return when (output.lowercase(Locale.getDefault())) {
            "icon13" -> WeatherModel.ICON
            "cfs" -> null
            "gfs" -> WeatherModel.GFS
            "max" -> WeatherModel.MAX
            "min" -> WeatherModel.MIN
            "nam" -> WeatherModel.NAM
            "uvi" -> null
            "gfs+" -> WeatherModel.GFSPLUS
            "hrrr" -> WeatherModel.HRRR
            "wrf8" -> WeatherModel.WRF8
            "ecmwf-ens" -> WeatherModel.ECMWF_ENS
            "arome" -> WeatherModel.AROME
            "ecmwf" -> WeatherModel.ECMWF
            "icon7" -> WeatherModel.ICON_EU
            "mfwam" -> WeatherModel.MFWAM
            "o-wrf" -> WeatherModel.OWRF
            "rtofs" -> WeatherModel.RTOFS
            "stats" -> WeatherModel.STATS
            "o-skiron" -> WeatherModel.OS
            "control" -> WeatherModel.CONTROL
            "myocean" -> WeatherModel.MYOCEAN
            "icon_d2" -> WeatherModel.ICON_D2
            else -> error("Unknown model name : $output")
        }
    }

    /**
     * Null is rejected up front, so the null that convertBack gives for "cfs" or "uvi" cannot be
     * turned back into a name. Each listed model yields the same string that convertBack maps to
     * it, and any other model throws.
     */
    override fun convert(input: WeatherModel?): String {
        if (input == null) error("Unknown model NULL")
        return when (input) {
            WeatherModel.GFS -> "gfs"
            WeatherModel.GFSPLUS -> "gfs+"
            WeatherModel.NAM -> "nam"
            WeatherModel.OS -> "o-skiron"
            WeatherModel.OWRF -> "o-wrf"
            WeatherModel.WRF8 -> "wrf8"
            WeatherModel.ICON -> "icon13"
            WeatherModel.ICON_EU -> "icon7"
            WeatherModel.RTOFS -> "rtofs"
            WeatherModel.ECMWF -> "ecmwf"
            WeatherModel.ECMWF_ENS -> "ecmwf-ens"
            WeatherModel.AROME -> "arome"
            WeatherModel.MYOCEAN -> "myocean"
            WeatherModel.HRRR -> "hrrr"
            WeatherModel.MFWAM -> "mfwam"
            WeatherModel.MIN -> "min"
            WeatherModel.MAX -> "max"
            WeatherModel.CONTROL -> "control"
            WeatherModel.STATS -> "stats"
            WeatherModel.ICON_D2 -> "icon_d2"
            else -> error("Unknown model ${input.javaClass}")
        }
    }

}
