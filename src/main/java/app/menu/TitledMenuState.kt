/*
 * Menu state whose button is labelled with a text title.
 */
package app.menu

import swipe.SwipeAction

class TitledMenuState(
    val buttonTitle: String,
    collapsedItems: List<SwipeAction>,
    expandedItems: List<SwipeAction>,
) : MenuState(collapsedItems, expandedItems)
