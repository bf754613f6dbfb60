/*
 * Chooses the play button's state. Error and Loading timelines disable it; otherwise Stopped shows
 * Play, carrying the timeline state, and Playing shows Stop with the pause icon.
 */
package app.player

import controls2.ButtonState
import app.player.model.PlaybackState
import mapstate.TimelineState as PlayButtonState

fun mapToButtonState(
	playState: PlayButtonState,
	icons: PlayerIcons,
	mode: PlaybackState
): ButtonState {
	return when {
		playState is PlayButtonState.Error -> ButtonState.Disabled(icons.disabledIcon)
		playState is PlayButtonState.Loading -> ButtonState.Disabled(icons.disabledIcon)
		
		else -> when (mode) {
			PlaybackState.Stopped -> ButtonState.Play(playState, icons.playIcon)
			PlaybackState.Playing -> ButtonState.Stop(icons.pauseIcon)
			}
		}
	}
