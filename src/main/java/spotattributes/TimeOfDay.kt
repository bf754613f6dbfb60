package spotattributes

/**
 * Best times of day for a dive, as FilterMaps.timesOfDay reads them.
 */
enum class TimeOfDay {
    EarlyMorning,
    DayTime,
    AfterSunset,
}
