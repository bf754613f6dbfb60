/*
 * Composable content lambda for the full legend: unless skippable, it builds an offset function of
 * the legend scroll state and a launcher animating that state to 0, then hands both to FullLegend.
 */
package app.qualerio

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import forecast.LegendBitmaps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import legend3.LegendState

class MidaTraLambda(
    val selection: LegendBitmaps,
    val scrollState: LegendState,
    val scope: CoroutineScope,
): Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val dirty = changed
        if (dirty and 0b1011 != 0b0010 || !composer.skipping) {
            // Works out to maxSlide times offset minus maxSlide: with full 300 and compact 100,
            // offset 0 gives -200, 0.5 gives -100 and 1 gives 0.
            val fullLegend: (Density) -> IntOffset = {
                val fullWidth = selection.full.width()
                val maxSlide = fullWidth - selection.compact.width()
                val offsetPx =  maxSlide.toFloat() * scrollState.offset.value.toFloat()
                val offsetInt = (offsetPx + selection.compact.width() - selection.full.width()).toInt()
                IntOffset(offsetInt, 0)
            }

            // Animates toward 0, opposite to ForecastContentLambda's launcher.
            val dayLaunch: () -> Unit = {
                scope.launch { scrollState.animateTo(0) }
            }

            FullLegend(
                selection = selection,
                offset = fullLegend,
                launchItem = dayLaunch,
                composer,
                8,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
