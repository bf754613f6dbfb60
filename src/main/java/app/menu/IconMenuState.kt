/*
 * Menu state whose button shows an icon besides its swipe action lists.
 */
package app.menu

import android.graphics.drawable.Drawable
import swipe.SwipeAction

class IconMenuState(
    collapsedItems: List<SwipeAction>,
    expandedItems: List<SwipeAction>,
    val buttonIcon: Drawable
) : MenuState(collapsedItems, expandedItems)
