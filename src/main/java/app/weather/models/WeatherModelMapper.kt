/*
 * Holds fixed, lazily built lists of weather models in several groups, and maps each model to the
 * name string used by the API. Each list is built on first read and then reused; only
 * preferredModels exposes one of them outside the class.
 */
package app.weather.models

import app.debug.log.DebugLogger
import app.model.mapper.WeatherModelNameMapper
import app.windy.core.weather.model.WeatherModel
import provider.ModelProvider
import weather.WeatherModelKeyMapper

class WeatherModelMapper(
    val config: WeatherModelKeyMapper,
    nameMapper: WeatherModelNameMapper,
    private val modelProvider: ModelProvider,
    private val debug: DebugLogger,
) {
    /**
     * Every WeatherModel enum value, in declaration order.
     */
    private val allModels = lazy {
        WeatherModel.values().toList()
    }

    private val baseSupportedModels = lazy {
        listOf(
            WeatherModel.ECMWF,
            WeatherModel.ICON,
            WeatherModel.ICON_EU,
            WeatherModel.WRF8,
            WeatherModel.ECMWF_ENS,
            WeatherModel.NAM,
            WeatherModel.GFSPLUS,
            WeatherModel.AROME,
            WeatherModel.HRRR,
        )
    }

    /**
     * Shares NAM, AROME, ICON, ECMWF, ICON_EU, HRRR and WRF8 with the base list, and adds OWRF, OS
     * and GFS.
     */
    private val waveSupportedModels = lazy {
        listOf(
            WeatherModel.OWRF,
            WeatherModel.OS,
            WeatherModel.NAM,
            WeatherModel.AROME,
            WeatherModel.ICON,
            WeatherModel.ECMWF,
            WeatherModel.ICON_EU,
            WeatherModel.HRRR,
            WeatherModel.WRF8,
            WeatherModel.GFS,
        )
    }

    private val swellSupportedModels = lazy {
        listOf(
            WeatherModel.STATS,
            WeatherModel.MIN,
            WeatherModel.MAX,
            WeatherModel.CONTROL,
            WeatherModel.MFWAM,
        )
    }

    /**
     * MIN, MAX and CONTROL also appear in the swell list; ECMWF is the one entry not shared with
     * it.
     */
    private val swloSupportedModels = lazy {
        listOf(
            WeatherModel.MIN,
            WeatherModel.MAX,
            WeatherModel.CONTROL,
            WeatherModel.ECMWF,
        )
    }

    /**
     * The models only pro users may choose (the wind models beyond GFS); a user who loses pro is
     * reset to GFS from them.
     */
    val preferredModels: Lazy<List<WeatherModel>>
        get() = baseSupportedModels

    private val currentsSupportedModels = lazy {
        listOf(WeatherModel.GFS)
    }

    /**
     * Returns the fixed API name for a model: ICON gives ICON13, ICON_EU gives ICON7 and GFS gives
     * GFS27. Any enum value without a branch here makes error throw an IllegalStateException.
     */
    fun toApiName(weatherModel: WeatherModel): String =
        when (weatherModel) {
            WeatherModel.GFS -> "GFS27"
            WeatherModel.GFSPLUS -> "GFS+"
            WeatherModel.NAM -> "NAM"
            WeatherModel.OS -> "O-SKIRON"
            WeatherModel.OWRF -> "O-WRF"
            WeatherModel.WRF8 -> "WRF8"
            WeatherModel.ICON -> "ICON13"
            WeatherModel.ICON_EU -> "ICON7"
            WeatherModel.ICON_D2 -> "ICON-D2"
            WeatherModel.RTOFS -> "RTOFS"
            WeatherModel.ECMWF -> "ECMWF"
            WeatherModel.ECMWF_ENS -> "EC-ENS"
            WeatherModel.AROME -> "AROME"
            WeatherModel.MYOCEAN -> "MYOCEAN"
            WeatherModel.HRRR -> "HRRR"
            WeatherModel.MFWAM -> "MFWAM"
            WeatherModel.MIN -> "MIN"
            WeatherModel.MAX -> "MAX"
            WeatherModel.CONTROL -> "CONTROL"
            else -> error("This model can not be presented")
        }
}
