/*
 * Base RecyclerView holder; each subclass draws one LegendItem in bind.
 */
package legend.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import legend6.LegendItem

abstract class LegendViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  abstract fun bind(legendItem: LegendItem)

}
