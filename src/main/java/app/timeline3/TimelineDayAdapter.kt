/*
 * Binds a list of days to nested rows: each day row shows its name, feeds the day's items into the
 * holder's inner adapter through a DiffUtil diff, and dims the name when the day starts with a
 * fake item. Every holder is built with the same factory, view pool and decoration.
 */
package app.timeline3

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.timeline2.TimelineDay
import app.timeline2.TimelineItemDiffCallback
import timeline.decoration.DimmedEndDecoration
import timeline2.TimelineDayViewHolder
import timeline2.TimelineViewPool
import hourpicker.HourViewFactory

class TimelineDayAdapter(
    private val factory: HourViewFactory,
    private val viewPool: TimelineViewPool,
    private val callback: DimmedEndDecoration
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var days: List<TimelineDay> = emptyList()

    override fun getItemCount(): Int = days.size

    override fun getItemViewType(position: Int): Int = 1044

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val day = days[position]
        (holder as TimelineDayViewHolder).apply {
            dayName.text = day.dayName
            itemsAdapter.let {
                // The diff is computed against the old hours before they are replaced; assigning
                // first would diff the new list against itself and dispatch no changes.
                val diff = DiffUtil.calculateDiff(TimelineItemDiffCallback(it.hours, day.items))
                it.hours = day.items
                diff.dispatchUpdatesTo(it)
            }
            dayName.alpha = if (day.startsWithFake) 0.3f else 1f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TimelineDayViewHolder(parent, factory, viewPool, callback)
}
