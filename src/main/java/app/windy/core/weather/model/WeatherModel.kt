/*
 * Enumerates weather model identifiers. Ordinals follow declaration order, so inserting a constant
 * shifts every later ordinal.
 */
package app.windy.core.weather.model

import androidx.annotation.Keep

@Keep
enum class WeatherModel{
    GFS,
    GFSPLUS,
    NAM,
    OS,
    OWRF,
    WRF8,
    ICON,
    ICON_EU,
    ICON_D2,
    RTOFS,
    ECMWF,
    ECMWF_ENS,
    AROME,
    MYOCEAN,
    HRRR,

    MIN,
    MAX,
    CONTROL,
    STATS,
    MFWAM
}
