package app.player

import android.graphics.drawable.Drawable
import app.player.model.PlaybackCommand

/**
 * What the map screen's play button shows, whether it reacts, the command a click sends, and
 * whether the timeline may be scrolled by touch meanwhile.
 */
class PlayerButtonState(
    val icon: Drawable,
    val isClickable: Boolean,
    val command: PlaybackCommand?,
    val touchScrollEnabled: Boolean,
)
