package spotattributes

/**
 * Fishing techniques, as FilterMaps.techniques reads them.
 */
enum class FishingTechnique {
    SpinningRod,
    FishingRod,
    Feeder,
    Trolling,
    FlyFishing,
    IceFishing,
}
