/*
 * Shows timeline items as hour views, each sized to its item's width. Creating the first holder
 * resolves view parameters from resources into the factory, and later views reuse them. Binding
 * then sets the hour, fake state, alignment and width on each recycled view.
 */
package app.timeline3

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.timeline2.TimelineItem
import com.lansavel.marine.weather.R
import timeline2.TimelineItemViewHolder
import hourpicker.Alignment
import hourpicker.HourViewFactory
import hourpicker.HourViewParams
import hourpicker.HourView as TimelineItemView

class TimelineHourAdapter(
    private val timelineItemViewFactory: HourViewFactory
) : RecyclerView.Adapter<TimelineItemViewHolder>() {
    var hours: List<TimelineItem> = emptyList()

    override fun getItemCount(): Int = hours.size

    override fun getItemViewType(position: Int): Int {
        return 1045
    }

    override fun onBindViewHolder(holderItem: TimelineItemViewHolder, position: Int) {
        val item = hours[position]
        // The cast holds because onCreateViewHolder only builds holders around TimelineItemView.
        with(holderItem.itemView as TimelineItemView) {
            hour = item.hour
            setFake(item.isFake)
            gravity = if(item.isStartCap) Alignment.End else Alignment.Start
            // Width is reset on every bind because a recycled view keeps the width of the item it
            // showed before.
            updateLayoutParams {
                width = item.width
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineItemViewHolder {
        val context = parent.context
        // View parameters are resolved once and shared by all items
        if (timelineItemViewFactory.params == null) {
            with(timelineItemViewFactory.resourceManager) {
                var params = HourViewParams(
                    itemWidth = getDimension(R.dimen.timeline_item_width).toInt(),
                    textColor = getColor(R.color.color_black),
                    marginHeavy = getDimension(R.dimen.material_offset_s).toInt(),
                    marginLight = getDimension(R.dimen.material_offset_xs).toInt(),
                    textPadding = getDimension(R.dimen.material_offset_s).toInt(),
                    middleDelimiterDrawable = getDrawable(R.drawable.timeline_item_middle),
                    horizontalDelimiterDrawable = getDrawable(R.drawable.timeline_item_horizontal)
                )
                timelineItemViewFactory.params = params
            }
        }
        // The !! relies on the assignment above. Each new view starts with the shared item width
        // and wraps its height; the bind step then replaces that width with the item's own.
        val view = TimelineItemView(context, timelineItemViewFactory.params!!).apply {
            layoutParams = ViewGroup.LayoutParams(timelineItemViewFactory.params!!.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return TimelineItemViewHolder(view)
    }

}
