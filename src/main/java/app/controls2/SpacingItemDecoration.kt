/*
 * Adds the same gap above every RecyclerView item. The gap is the extra-small material offset
 * dimension, read once when the decoration is built.
 */
package app.controls2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

class SpacingItemDecoration(resourceManager: ResourceProvider) :
  RecyclerView.ItemDecoration() {

  private val spacing: Int =
    resourceManager.getDimension(R.dimen.material_offset_xs).toInt()

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // Only the top edge is offset, so the first item also gets the gap above it.
    outRect.set(0, spacing, 0, 0)
  }
}
