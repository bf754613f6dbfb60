package mapstate

import app.timeline.Timeline

/**
 * Load state of the map timeline for the selected model and layer. The play button follows it:
 * it plays only a loaded timeline.
 */
sealed class TimelineState {
    object Loading : TimelineState()
    object Error : TimelineState()
    data class Loaded(val timeline: Timeline) : TimelineState()
}
