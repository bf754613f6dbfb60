/*
 * Wraps an Action; each subclass decides whether a swipe may start or end against another action.
 */
package swipe

import app.callback.Action

abstract class SwipeAction(val action: Action) {
    abstract fun canStartSwipe(other: SwipeAction): Boolean
    abstract fun canEndSwipe(other: SwipeAction): Boolean
}
