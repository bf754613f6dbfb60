/*
 * Composable item body for a lazy list of forecast days: it completes the change bits for scope
 * and index, then, unless skippable, passes the indexed day and a horizontal offset function to
 * ForecastDay.
 */
package app.qualerio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import forecast.DayForecast

class ForecastItemsLambda(
    val items: List<DayForecast>,
    val itemsState: LazyListState,
): Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed

        // Without caller info, records whether itemScope changed (0b0100) or not (0b0010); index
        // gets the same in bits 4 to 6.
        if (dirty and 0b1110 == 0)
            dirty = dirty or if (composer.changed(itemScope)) 0b0100 else 0b0010

        if (dirty and 0b01110000 == 0)
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000

        if (dirty and 0b1011011011 != 0b0010010010 || !composer.skipping) {
            val day: DayForecast = items[index]

            val dayOffset = { _: Density, position: Int, _: Int ->
                val firstItem = itemsState.firstVisibleItemIndex
                val offset = if (index == firstItem) {
                    val it = itemsState.firstVisibleItemScrollOffset
                    val count = day.count

                    // Only the first visible item moves; its scroll offset is capped so offset
                    // plus position stays within count, e.g. scroll 30, position 20, count 40
                    // gives 20.
                    if (it + position > count) count - position
                    else it

                } else 0

                IntOffset(offset, 0)
            }

            // No modifier passed; the last argument marks it as defaulted
            ForecastDay(null, day, dayOffset, composer, 0b1000000, 1)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
