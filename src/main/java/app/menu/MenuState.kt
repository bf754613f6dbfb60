/*
 * Holds the swipe actions shown in a menu's collapsed and expanded forms.
 */
package app.menu

import swipe.SwipeAction

open class MenuState(val collapsedItems: List<SwipeAction>, val expandedItems: List<SwipeAction>)
