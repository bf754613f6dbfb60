/*
 * A menu row for one Screen. A swipe starts only against a row holding the same Screen instance
 * and ends on an equal title. canEndSwipe casts, so any other SwipeAction throws.
 */
package app.menu3

import android.graphics.drawable.Drawable
import app.callback.Action
import swipe.SwipeAction
import navigation.Screen

class MenuItemRow(
    val item: Screen,
    val title: String,
    val icon: Drawable,
    action: Action
) : SwipeAction(action) {

    override fun canStartSwipe(other: SwipeAction) =
        other is MenuItemRow && item === other.item

    override fun canEndSwipe(other: SwipeAction) = title == (other as MenuItemRow).title
}
