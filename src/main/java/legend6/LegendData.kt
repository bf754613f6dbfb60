package legend6

//  ----------------------------
//  LEGEND UI STATE
//  ----------------------------
/**
 * Root objekat koji nosi listu legend item-a.
 * Ovo je ono što UseCase vraća.
 */
data class LegendData(
    val legendItems: List<LegendItem>
)
