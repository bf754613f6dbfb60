package resort.info

import calendar.Month

/**
 * Each price is nullable on its own, and one currency field applies to all three prices.
 */
data class SkiResortSeasonData(
    val isRoundYear: Boolean,
    val seasonStart: Month?,
    val seasonEnd: Month?,
    val priceCurrency: String?,
    val priceAdults: Double?,
    val priceChildren: Double?,
    val priceYouth: Double?
)
