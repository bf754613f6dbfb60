package belledex

import deeplink2.DeeplinkData

/**
 * Converts a deeplink's data into a time unit, reported as a ConversionResult.
 */
interface TimeUnitConverter {
    fun toTimeUnit(event: DeeplinkData): ConversionResult
}
