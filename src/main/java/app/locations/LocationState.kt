/*
 * A list item that pairs an HourFormatter with a DayOfWeekDateFormatter, both fixed at
 * construction.
 */
package app.locations

import app.datetime.DayOfWeekDateFormatter
import app.datetime.HourFormatter
import list.ListItem

class LocationState(
    val locationItem: HourFormatter,
    val locationInfo: DayOfWeekDateFormatter,
) : ListItem
