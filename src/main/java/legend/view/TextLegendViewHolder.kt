/*
 * View holder for text legend rows: shows the item's value as text, with the item's colour as the
 * background.
 */
package legend.view

import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import com.lansavel.marine.weather.R
import common.inflate
import legend6.LegendItem
import legend6.TextLegendItem

class TextLegendViewHolder(
  parent: ViewGroup,
) : LegendViewHolder(parent.inflate(R.layout.view_legend_item_text)) {

  private val textView: MaterialTextView = itemView as MaterialTextView

  override fun bind(legendItem: LegendItem) {
    // This cast throws ClassCastException if the item is not a TextLegendItem.
    legendItem as TextLegendItem

    textView.setBackgroundColor(legendItem.color)
    textView.text = legendItem.value

  }

}
