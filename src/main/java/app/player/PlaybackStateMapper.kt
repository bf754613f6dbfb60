/*
 * Converts a play button state into a playback command. Only a Play state whose timeline is loaded
 * produces a Play command with that timeline; every other state becomes Pause.
 */
package app.player

import converter.Converter
import controls2.ButtonState
import app.player.model.PlaybackCommand
import mapstate.TimelineState as PlayButtonState

class PlaybackStateMapper : Converter<ButtonState, PlaybackCommand> {
	
	override fun convert(input: ButtonState): PlaybackCommand {
		return toPlaybackState(input)
		}
	
	override fun convertBack(output: PlaybackCommand): ButtonState
		{
		TODO("Not yet implemented")
		}
	
	companion object {
		
		@JvmStatic
		fun toPlaybackState(input: ButtonState): PlaybackCommand
			{
			// A Play button whose timeline is not yet Loaded gives Pause, so play never starts
			// without a timeline.
			return when (input) {
				is ButtonState.Play -> when (val timestamps = input.timestamps) {
					is PlayButtonState.Loaded -> PlaybackCommand.Play(timestamps.timeline)
					else -> PlaybackCommand.Pause
					}
				
				else -> PlaybackCommand.Pause
				}
			}
		}
	}
