/*
 * Tells DiffUtil how two lists of timeline items differ, handling start caps apart from hour
 * items: any start cap matches any other start cap, and hour items match by timestamp.
 */
package app.timeline2

import androidx.recyclerview.widget.DiffUtil

class TimelineItemDiffCallback(
  private val oldItems: List<TimelineItem>,
  private val newItems: List<TimelineItem>
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldItems.size
  override fun getNewListSize(): Int = newItems.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition].let { oldItem ->
      val newItem = newItems[newItemPosition]
      // A start cap never matches an hour item, so replacing one with the other shows as a remove
      // plus an insert rather than a change.
      when {
        (oldItem.isStartCap && newItem.isStartCap) -> true
        (!oldItem.isStartCap && !newItem.isStartCap) ->
          oldItem.timestamp == newItem.timestamp
        else -> false
      }
    }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition].let { oldItem ->
      val newItem = newItems[newItemPosition]
      // Start caps compare only their width; for hour items the timestamp was already matched in
      // areItemsTheSame, so it is not checked again here.
      when {
        (oldItem.isStartCap && newItem.isStartCap) -> (oldItem.width == newItem.width)
        (!oldItem.isStartCap && !newItem.isStartCap) -> (
          oldItem.hour == newItem.hour &&
            oldItem.isFake == newItem.isFake &&
            oldItem.width == newItem.width
          )
        else -> false
      }
    }
}
