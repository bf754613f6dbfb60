/*
 * View holder for icon legend rows: inflates the icon layout and, on bind, clears the image and
 * makes the background transparent.
 */
package legend.view

import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.lansavel.marine.weather.R
import common.inflate
import legend6.IconLegendItem
import legend6.LegendItem

class ImageLegendViewHolder(
  parent: ViewGroup,
) : LegendViewHolder(parent.inflate(R.layout.view_legend_item_icon)) {

  private val iconView: AppCompatImageView = itemView as AppCompatImageView

  override fun bind(legendItem: LegendItem) {
    // This cast throws ClassCastException if the item is not an IconLegendItem.
    legendItem as IconLegendItem

    iconView.setImageDrawable(null)
    iconView.setBackgroundColor(Color.TRANSPARENT)
  }

}
