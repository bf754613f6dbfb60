/*
 * Draws the timeline start marker at the left edge of every visible day item. The marker is dimmed
 * to alpha 76 of 255 when that day starts with a fake entry. One drawable is reused, with its
 * alpha and bounds reset before each draw.
 */
package timeline.decoration

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.timeline3.TimelineDayAdapter
import com.lansavel.marine.weather.R
import app.windy.resources.ResourceProvider

class DimmedStartDecoration(
    resourceManager: ResourceProvider
) : RecyclerView.ItemDecoration() {

    private val startDrawable = resourceManager.getDrawable(R.drawable.timeline_item_start)

    private val dimmedAlpha = 76
    private val fullAlpha = 255

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val left = child.left

            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                // The first child without an adapter position ends drawing for every child after
                // it.
                break
            }

            // This throws if the adapter is null or is not a TimelineDayAdapter.
            val adapter = parent.adapter!! as TimelineDayAdapter
            val day = adapter.days[position]
            val alpha = if (day.startsWithFake) dimmedAlpha else fullAlpha

            startDrawable.apply {
                setAlpha(alpha)
                // The bounds span half the intrinsic width, truncated, on each side of the left
                // edge. Width 9 gives left - 4 to left + 4, which is 8 px.
                setBounds(
                    left - startDrawable.intrinsicWidth / 2,
                    0,
                    startDrawable.intrinsicWidth / 2 + left,
                    parent.bottom,
                )
                draw(c)
            }
        }
    }
}
