/*
 * Receives the vertical swipes from SwipeGestureListener, with one method for each direction.
 */
package map.overlay2

public interface SwipeListener {
    fun onSwipeUp()
    fun onSwipeDown()
}
