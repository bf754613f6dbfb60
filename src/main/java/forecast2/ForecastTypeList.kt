/*
 * Holds a field mapper and a weather model key mapper, and offers an extension that joins type
 * strings.
 */
package forecast2

import weather.WeatherModelKeyMapper

class ForecastTypeList(
    val fieldMapper: ForecastTypeMapper,
    val modelMapper: WeatherModelKeyMapper
) {
    companion object {
        fun List<String>.joinTypes(): String {
            // A one-element list is returned as is; otherwise items are joined with "," and no
            // trailing comma, so ["waves","tides"] gives "waves,tides".
            if (size == 1) {
                return this[0]
            } else {
                val sb = StringBuilder()
                for ((index, item) in this.withIndex()) {
                    if (index > 0) {
                        sb.append(",")
                    }
                    sb.append(item)
                }
                return sb.toString()
            }
        }
    }
}
