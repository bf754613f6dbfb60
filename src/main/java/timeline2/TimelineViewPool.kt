package timeline2

import androidx.recyclerview.widget.RecyclerView

/**
 * Caps how many detached views of each type are kept; recycled views beyond the cap are dropped
 * and recreated later.
 */
class TimelineViewPool : RecyclerView.RecycledViewPool() {
    init {
        // Pool sizes for the timeline's item view types
        setMaxRecycledViews(1044, 3)
        setMaxRecycledViews(1045, 16)
    }
}
