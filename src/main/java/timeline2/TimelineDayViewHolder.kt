/*
 * View holder for one day row. It inflates the day layout, exposes the day name text and sets up
 * the nested hour list with its own TimelineHourAdapter, the shared recycled view pool and the
 * given decoration.
 */
package timeline2

import common.inflate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.timeline3.TimelineHourAdapter
import com.google.android.material.textview.MaterialTextView
import com.lansavel.marine.weather.R
import hourpicker.HourViewFactory
import timeline.decoration.DimmedEndDecoration

class TimelineDayViewHolder(parent: ViewGroup, timelineItemViewFactory: HourViewFactory, viewPool: RecyclerView.RecycledViewPool,
                            timelineItemDecoration: DimmedEndDecoration) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.timeline_day_item)) {

    /**
     * The !! fails at construction if the inflated layout lacks this view.
     */
    val dayName: MaterialTextView = itemView.findViewById(R.id.day_name)!!

    val itemsAdapter: TimelineHourAdapter

    init {
        val dayItems: RecyclerView = itemView.findViewById(R.id.day_items)!!
        itemsAdapter = TimelineHourAdapter(timelineItemViewFactory)
        dayItems.adapter = itemsAdapter
        // Sharing the pool that is passed in lets hour views be reused across day rows, instead of
        // each nested list keeping its own.
        dayItems.setRecycledViewPool(viewPool)
        dayItems.addItemDecoration(timelineItemDecoration)
    }
}
