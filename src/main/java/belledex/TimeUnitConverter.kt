package belledex

import deeplink2.DeeplinkData

/**
 * Converts a deeplink's data into the Action it asks for, or null for a link it does not know.
 */
interface TimeUnitConverter {
    fun toTimeUnit(event: DeeplinkData): Action?
}
