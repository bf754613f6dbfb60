/*
 * Wraps an HourView as a RecyclerView item and adds no bindings of its own.
 */
package timeline2

import androidx.recyclerview.widget.RecyclerView
import hourpicker.HourView

class TimelineItemViewHolder(hourView: HourView) : RecyclerView.ViewHolder(hourView)
