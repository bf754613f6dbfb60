package dates

import dateformat.DateFormatter

/**
 * Handed to WeatherResponseMapper, which parses ski resort values with coroutineUtils.
 */
class DateMapper(val coroutineUtils: DateFormatter)
