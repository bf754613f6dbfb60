/*
 * A swipe menu entry for a map feature. Items match for a swipe when their features are equal, and
 * a swipe ends when the title, enabled flag and visibility match.
 */
package app.menu2

import android.graphics.drawable.Drawable
import app.callback.Action
import app.map3.MapFeature
import swipe.SwipeAction

class FeatureMenuItem(
	val feature: MapFeature,
	val title: String,
	val icon: Drawable,
	val enabled: Boolean,
	val visible: Boolean,
	action: Action,
	) : SwipeAction(action) {
	
	override fun canStartSwipe(other: SwipeAction): Boolean
		{
		return other is FeatureMenuItem && feature == other.feature
		}
	
	override fun canEndSwipe(other: SwipeAction): Boolean
		{
		// This cast throws unless other is a FeatureMenuItem, as canStartSwipe checks.
		other as FeatureMenuItem
		return title == other.title && enabled == other.enabled && visible == other.visible
		}
	}
