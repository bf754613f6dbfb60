/*
 * Describes a ski season as a year-round flag and optional start and end months, with optional
 * adult, child and youth prices in one currency string.
 */
package resort.info

import r2.NumberedMonth

data class SkiResortSeasonData(
    val isRoundYear: Boolean,
    val seasonStart: NumberedMonth?,
    val seasonEnd: NumberedMonth?,
    val priceCurrency: String?,
    val priceAdults: Double?,
    val priceChildren: Double?,
    val priceYouth: Double?
)
