package app.controls2

import androidx.recyclerview.widget.DiffUtil
import swipe.SwipeAction

class ControlDiffCallback(
  private val oldControls: List<SwipeAction>,
  private val newControls: List<SwipeAction>
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldControls.size

  override fun getNewListSize(): Int = newControls.size

  /**
   * Identity is decided by canStartSwipe, old item against new item.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldControls[oldItemPosition].canStartSwipe(newControls[newItemPosition])
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // Content equality uses canEndSwipe. When it returns false, DiffUtil treats the item as
    // changed and rebinds it.
    return oldControls[oldItemPosition].canEndSwipe(newControls[newItemPosition])
  }
}
