/*
 * Looks up the timeline area's views from root once, at construction, and exposes them together
 * with the host sheet. Each lookup asserts that the view is non-null, so a layout missing any of
 * these IDs throws when the holder is created.
 */
package map.overlay2

import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.calbevex.view.CalbevexHeaderView
import com.google.android.material.button.MaterialButton
import com.lansavel.marine.weather.R
import wind.hub.view.selected.time.SelectedTimeView
import wind.hub.view.timeline.TimelineRecyclerView

class TimelineViewHolder(private val host: CalbevexHeaderView, val root: View) {
    // The calbevex sheet (title, table) that holds these views.
    val content: CalbevexHeaderView get() = host
    /**
     * Fields resolve in declaration order, so the first missing ID stops construction before the
     * later lookups run.
     */
    public val timeline: TimelineRecyclerView = root.findViewById(R.id.timeLine)!!
    public val timelineError: ConstraintLayout = root.findViewById(R.id.timeline_error)!!
    public val timelineProgressBar: FrameLayout = root.findViewById(R.id.timeline_progress_bar)!!
    public val selectedTime: SelectedTimeView = root.findViewById(R.id.selected_time)!!
    public val reloadButton: MaterialButton = root.findViewById(R.id.timeline_reload_button)!!
    public val playerButton: AppCompatImageView = root.findViewById(R.id.forecast_player_button)!!
    public val legend: RecyclerView = root.findViewById(R.id.legend)!!
    public val timelineOffset: Space = root.findViewById(R.id.timeline_offset)!!
}
