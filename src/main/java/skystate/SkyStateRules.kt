package skystate

/**
 * Rules for the sky state of a forecast step. ForecastMapper takes it and applies its thresholds
 * itself.
 */
class SkyStateRules
