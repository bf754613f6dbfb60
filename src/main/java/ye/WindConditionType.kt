package ye

/**
 * How steady the wind at a spot is, from the spot's level flags.
 */
enum class WindConditionType {
    Steady,
    Gusty,
    VeryGusty,
}
