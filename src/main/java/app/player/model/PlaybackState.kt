/*
 * Only two states exist, so there is no separate paused value.
 */
package app.player.model

enum class PlaybackState {
    Stopped,
    Playing,
}
