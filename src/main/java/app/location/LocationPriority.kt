/*
 * Four location priority levels; declaration order fixes each ordinal, so HighAccuracy is 0.
 */
package app.location

enum class LocationPriority {
    HighAccuracy,
    BalancedPowerAccuracy,
    LowPower,
    NoPower,
}
