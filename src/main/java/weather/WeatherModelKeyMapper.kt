/*
 * Translates weather model enum values to string keys and back through one fixed table written out
 * in both directions. The two directions fail differently: convert throws IllegalStateException,
 * while convertBack returns null.
 */
package weather

import app.windy.core.weather.model.WeatherModel
import converter.Converter

class WeatherModelKeyMapper : Converter<WeatherModel?, String> {

    /**
     * Each listed model maps to exactly one key; for example, ICON_EU gives "iconeuro". A model
     * with no branch here reaches the throwing else, so a new model needs a branch here and a
     * matching one in convertBack.
     */
    override fun convert(from: WeatherModel?): String {
        return when (from) {
            // Null is rejected by throwing IllegalStateException rather than returning a key.
            null -> error("Unknown model NULL")
            WeatherModel.GFS -> "gfs27"
            WeatherModel.GFSPLUS -> "gfs_plus"
            WeatherModel.NAM -> "nam"
            WeatherModel.OS -> "openskiron"
            WeatherModel.OWRF -> "openwrf"
            WeatherModel.WRF8 -> "wwrf8"
            WeatherModel.ICON -> "iconglobal"
            WeatherModel.ICON_EU -> "iconeuro"
            WeatherModel.ICON_D2 -> "icon_d2"
            WeatherModel.RTOFS -> "rtofs"
            WeatherModel.ECMWF -> "ecmwf"
            WeatherModel.ECMWF_ENS -> "ecmwf_ens"
            WeatherModel.AROME -> "arome"
            WeatherModel.MYOCEAN -> "myocean"
            WeatherModel.HRRR -> "hrrr"
            WeatherModel.MFWAM -> "mfwam"
            WeatherModel.STATS -> "stats"
            else -> error("Unknown model $from")
        }
    }

    override fun convertBack(input: String): WeatherModel? {
        // Matching ignores case: "ECMWF_ENS" lowercases to "ecmwf_ens" and returns ECMWF_ENS. The
        // keys "cfs" and "uvi", and any unlisted key, give null.
        return when (input.lowercase()) {
            "gfs27" -> WeatherModel.GFS
            "gfs_plus" -> WeatherModel.GFSPLUS
            "nam" -> WeatherModel.NAM
            "openskiron" -> WeatherModel.OS
            "openwrf" -> WeatherModel.OWRF
            "wwrf8" -> WeatherModel.WRF8
            "iconglobal" -> WeatherModel.ICON
            "iconeuro" -> WeatherModel.ICON_EU
            "icon_d2" -> WeatherModel.ICON_D2
            "rtofs" -> WeatherModel.RTOFS
            "ecmwf" -> WeatherModel.ECMWF
            "ecmwf_ens" -> WeatherModel.ECMWF_ENS
            "arome" -> WeatherModel.AROME
            "myocean" -> WeatherModel.MYOCEAN
            "hrrr" -> WeatherModel.HRRR
            "mfwam" -> WeatherModel.MFWAM
            "stats" -> WeatherModel.STATS
            //known keys that map to no model
            "cfs" -> null
            "uvi" -> null
            else -> null
        }
    }
}
