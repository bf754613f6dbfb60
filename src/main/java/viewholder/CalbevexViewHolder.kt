/*
 * Holds a new legend adapter per instance, plus a layout manager and list that start null.
 */
package viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import legend.LegendAdapter

class CalbevexViewHolder {
    val viewCache = LegendAdapter()
    var layoutManager: GridLayoutManager? = null
    var recyclerView: RecyclerView? = null
}
