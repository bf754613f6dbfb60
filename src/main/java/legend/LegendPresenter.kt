package legend

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The map legend: its list view, laid out in one row with a span per item, and its adapter.
 */
class LegendPresenter {
    lateinit var legend: RecyclerView
    lateinit var layoutManager: GridLayoutManager
    val adapter = LegendAdapter()
}
