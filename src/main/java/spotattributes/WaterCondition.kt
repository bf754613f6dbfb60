package spotattributes

/**
 * Water surface at a windsurf spot, as FilterMaps.waterConditions reads it.
 */
enum class WaterCondition {
    Flat,
    Chop,
    SmallWaves,
    BigWaves,
}
