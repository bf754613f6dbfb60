/*
 * The commands a player takes: play a timeline, pause, or stop.
 */
package app.player.model

import app.timeline.Timeline

sealed class PlaybackCommand {
    data class Play(val timeline: Timeline) : PlaybackCommand()
    object Pause : PlaybackCommand()
    object Stop : PlaybackCommand()
}
