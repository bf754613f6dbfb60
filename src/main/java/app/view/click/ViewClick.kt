/*
 * Sets a one-second debounced click listener on the view, or clears the listener when action is
 * null.
 */
package app.view.click

import android.view.View

fun View.setDebouncedClickListener(
    action: ((View) -> Unit)?
) {
    if (action == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener(DebouncedClickListener(intervalMillis = 1000L, action = action))
    }
}
