/*
 * Stacks a location title, a fixed-height spacer and a scrollable table vertically. Alpha
 * properties let the title and the table fade separately. The height getters read the children's
 * laid-out heights, so they return zero until layout has run.
 */
package app.calbevex.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.Space
import app.windy.ui.getDimension2
import com.lansavel.marine.weather.R
import map.overlay2.ComposeScrollView
import wind.hub.view.calbevex.content.LocationTitleView

@SuppressLint("ViewConstructor")
class CalbevexHeaderView(context: Context) : LinearLayout(context, null) {
	val title: LocationTitleView
	private val spacer: Space
	val table: ComposeScrollView
	
	var tableAlpha: Float
		get() = table.alpha
		set(alpha: Float) {
			table.alpha = alpha
			}
	
	var titleAlpha: Float
		get() = title.alpha
		set(alpha: Float) {
			title.alpha = alpha
			}
	
	init {
		orientation = VERTICAL
		title = LocationTitleView(context, null).apply {
			layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
			}
		spacer = Space(context).apply {
			// The spacer's height comes from material_offset_l and does not change with content.
			layoutParams = LayoutParams(
				LayoutParams.MATCH_PARENT,
				context.getDimension2(R.dimen.material_offset_l).toInt()
				)
			}
		table = ComposeScrollView(context).apply {
			// MATCH_PARENT height lets the table fill whatever space the title and spacer leave.
			layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
			}
		
		// The order of the addView calls sets the top-to-bottom order of the children.
		addView(title)
		addView(spacer)
		addView(table)
		}
	
	val fullHeight: Int
		get() {
			// The spacer is counted too, so this is the full height of the stacked content.
			return title.height + tableHeight + spacer.height
			}
	val tableHeight: Int
		get() {
			return table.height
			}
	val titleHeight: Int
		get() {
			return title.height
			}
	}
