/*
 * Draws the timeline start marker on each boundary between adjacent visible hour items. The marker
 * is dimmed to alpha 76 of 255 when the item after the boundary is fake. A single drawable is
 * reused, so its alpha and bounds are set before every draw.
 */
package timeline.decoration

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.timeline3.TimelineHourAdapter
import com.lansavel.marine.weather.R
import app.windy.resources.ResourceProvider

class DimmedEndDecoration(
    resourceManager: ResourceProvider,
) : RecyclerView.ItemDecoration() {

    private val dimmedAlpha = 76
    private val fullAlpha = 255

    private val startDrawable = resourceManager.getDrawable(R.drawable.timeline_item_start)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // The last child has no next child to pair with, so the loop ends one early. With fewer
        // than two children, nothing is drawn.
        for (i in 0 until childCount - 1) {
            val myChild = parent.getChildAt(i)
            val nextChild = parent.getChildAt(i + 1)
            val nextPosition = parent.getChildAdapterPosition(nextChild)
            // Pairs whose next child has no adapter position are skipped, and later pairs are
            // still drawn.
            if (nextPosition == RecyclerView.NO_POSITION) continue

            val adapter = parent.adapter!! as TimelineHourAdapter
            val hourItem = adapter.hours[nextPosition]

            val alpha = if (hourItem.isFake) dimmedAlpha else fullAlpha

            val right = myChild.right

            startDrawable.apply {
                setAlpha(alpha)
                // The marker is centred on the right edge: intrinsic width 10 and right 200 give
                // bounds from 195 to 205.
                setBounds(
                    right - startDrawable.intrinsicWidth / 2,
                    0,
                    startDrawable.intrinsicWidth / 2 + right,
                    parent.bottom,
                )
                draw(c)
            }
        }
    }
}
