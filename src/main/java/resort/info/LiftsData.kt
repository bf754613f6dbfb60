/*
 * Holds per-type lift counts and top and bottom altitudes, all nullable, plus two required flags
 * for heli-skiing and cat-skiing.
 */
package resort.info

data class LiftsData(
    val liftCountTbar: Int?,
    val liftCountGondola: Int?,
    val liftCountRopTow: Int?,
    val liftCountTramway: Int?,
    val liftCountCombined: Int?,
    val liftCountChair: Int?,
    val liftCountFunicular: Int?,
    val liftCountCogRailWay: Int?,
    val liftTopAltitude: Int?,
    val liftBottomAltitude: Int?,
    val isHeliSkiing: Boolean,
    val isCatSkiing: Boolean
)
