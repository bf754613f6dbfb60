/*
 * Eight named moon phases; with no SerializedName, Gson matches JSON strings against these
 * constant names.
 */
package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep

@Keep
enum class MoonPhase {
    New,
    Full,
    FirstQuarter,
    LastQuarter,
    WaningCrescent,
    WaxingCrescent,
    WaningGibbous,
    WaxingGibbous
}
