package app.player

import android.graphics.drawable.Drawable
import app.windy.resources.ResourceProvider
import app.player.model.PlaybackCommand
import app.player.model.PlaybackState
import mapstate.TimelineState
import com.lansavel.marine.weather.R

class PlayerIcons(val resourceManager: ResourceProvider) {
	
	/**
	 * Each drawable is loaded on first access and then reused for the life of this holder.
	 */
	val playIcon: Drawable by lazy { resourceManager.getDrawable(R.drawable.ic_player_btn_play) }
	val pauseIcon: Drawable by lazy { resourceManager.getDrawable(R.drawable.ic_player_btn_pause) }
	val disabledIcon: Drawable by lazy { resourceManager.getDrawable(R.drawable.ic_player_btn_disabled) }

	/**
	 * A loaded timeline can be played; while playing, the button pauses and the timeline can't be
	 * scrolled by touch. Without a loaded timeline the button is disabled.
	 */
	fun map(playback: PlaybackState, timeline: TimelineState): PlayerButtonState = when {
		playback == PlaybackState.Playing -> PlayerButtonState(pauseIcon, true, PlaybackCommand.Pause, false)
		timeline is TimelineState.Loaded -> PlayerButtonState(playIcon, true, PlaybackCommand.Play(timeline.timeline), true)
		else -> PlayerButtonState(disabledIcon, false, null, true)
	}
	}
