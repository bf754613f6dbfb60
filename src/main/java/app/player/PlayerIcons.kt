package app.player

import android.graphics.drawable.Drawable
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

class PlayerIcons(val resourceManager: ResourceProvider) {
	
	/**
	 * Each drawable is loaded on first access and then reused for the life of this holder.
	 */
	val playIcon: Drawable by lazy { resourceManager.getDrawable(R.drawable.ic_player_btn_play) }
	val pauseIcon: Drawable by lazy { resourceManager.getDrawable(R.drawable.ic_player_btn_pause) }
	val disabledIcon: Drawable by lazy { resourceManager.getDrawable(R.drawable.ic_player_btn_disabled) }
	}
