/*
 * Feeds a RecyclerView with legend entries. getItemViewType maps each item's class to a view type,
 * and onCreateViewHolder maps that type back to a matching holder. Any other item class or type
 * code fails with an error.
 */
package legend

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import legend6.IconLegendItem
import legend6.LegendItem
import legend6.TextLegendItem
import legendtypes.LegendItemTypes
import legend.view.ImageLegendViewHolder
import legend.view.LegendViewHolder
import legend.view.TextLegendViewHolder

class LegendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemTypes = LegendItemTypes()

    /**
     * Assigning a new list only swaps the reference, and the adapter raises no change notification
     * itself.
     */
    var items: List<LegendItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    // 1336: icon items, 1335: text items
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is IconLegendItem -> 1336
            is TextLegendItem -> 1335
            else -> error("Unknown legend item $item")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for a holder that is not a LegendViewHolder.
        holder as LegendViewHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These codes must match the ones returned by getItemViewType.
        return when (viewType) {
            1335 -> TextLegendViewHolder(parent)
            1336 -> ImageLegendViewHolder(parent)
            else -> error("Unknown legend type $viewType")
        }
    }
}
