/*
 * Composable content lambda that, unless skippable, draws Table at the compact legend width,
 * sliding with the legend scroll state.
 */
package app.qualerio

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import forecast.LegendBitmaps
import forecast.TableState
import legend3.LegendState

class TableContentLambda(
    val selection: LegendBitmaps,
    val tableState: TableState,
    val itemsState: LazyListState,
    val scrollState: LegendState
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val dirty = changed
        if (dirty and 0b1011 != 0b0010 || !composer.skipping) {
            // Slide grows with the scroll offset: full 300, compact 100 and offset 0.25 give 200
            // times 0.25, truncated to 50.
            val tableLambda: (Density) -> IntOffset = {
                val maxSlide = selection.full.width() - selection.compact.width()
                val offsetPx = maxSlide * scrollState.offset.value
                val offsetInt = offsetPx.toInt()
                IntOffset(offsetInt, 0)
            }

            // Requires tableState to be Loaded; any other state makes the cast throw
            // ClassCastException.
            Table(
                width = selection.compact.width(),
                offset = tableLambda,
                columns = (tableState as TableState.Loaded).table.columns,
                itemsState = itemsState,
                composer,
                512
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
