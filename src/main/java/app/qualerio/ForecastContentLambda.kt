/*
 * Composable content lambda: unless Compose may skip it, it remembers an alpha function of the
 * legend scroll offset and a launcher animating the legend state to 1, then passes both to
 * LegendItemAlpha.
 */
package app.qualerio

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import forecast.LegendBitmaps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import legend3.LegendState

class ForecastContentLambda(
    val selection: LegendBitmaps,
    val scrollState: LegendState,
    val scope: CoroutineScope,
): Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val dirty = changed
        // Skips the group only when the masked change bits equal 0b0010 and the composer is
        // skipping.
        if (dirty and 0b1011 != 0b0010 || !composer.skipping) {
            // The alpha lambda is remembered and only recreated when scrollState changes
            composer.startReplaceableGroup(1157296644)
            val alpha = composer.cache(composer.changed(scrollState)) {
                {
                    // Offset 0 gives alpha 1, 0.1 gives 0.4, and from about 0.167 the value clamps
                    // to 0.
                    val rawAlpha = 1 - scrollState.offset.value.toFloat() * 6
                    rawAlpha.coerceIn(0f, 1f)
                }
            }
            composer.endReplaceableGroup()

            val launchItem: () -> Unit = {
                scope.launch { scrollState.animateTo(1) }
            }

            LegendItemAlpha(
                selection = selection,
                alpha = alpha,
                launchItem = launchItem,
                composer,
                8
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
