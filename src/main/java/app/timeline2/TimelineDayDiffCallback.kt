/*
 * Tells DiffUtil how two lists of timeline days differ: a day keeps its identity through its
 * timestamp and counts as changed when its name or item list differs.
 */
package app.timeline2

import androidx.recyclerview.widget.DiffUtil

class TimelineDayDiffCallback(
  private val oldItems: List<TimelineDay>,
  private val newItems: List<TimelineDay>
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldItems.size
  override fun getNewListSize(): Int = newItems.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition].timstamp == newItems[newItemPosition].timstamp

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition].let { oldItem ->
      val newItem = newItems[newItemPosition]
      // startsWithFake is not compared, so a change in that flag alone causes no rebind.
      oldItem.dayName == newItem.dayName && oldItem.items == newItem.items
    }
}
