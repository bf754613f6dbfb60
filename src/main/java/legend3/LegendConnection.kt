/*
 * Lets a horizontal legend panel take nested scroll and fling input before its child does. While
 * the legend's offset is nonzero, or is zero on the first item with positive x movement, drags
 * move the offset through LegendState.scrollBy and flings run through LegendFlingBehavior. Drag
 * input raises isFlinging, and onPostFling then uses that flag to snap the offset to 0 or 1 and
 * clear it.
 */
package legend3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class LegendConnection(
    private val state: LegendState,
    private val isFirstItem: () -> Boolean,
    private val flingBehavior: LegendFlingBehavior
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.Drag) state.isFlinging = true

        // Once the legend is partly open it reports the whole delta as consumed, so the child does
        // not scroll at the same time.
        if (state.offset != 0f) {
            state.scrollBy(available.x)
        } else if (state.offset == 0f && isFirstItem() && available.x > 0) {
            state.scrollBy(available.x)
        } else {
            return Offset.Zero
        }

        return available
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (source == NestedScrollSource.Drag) state.isFlinging = true
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (state.isFlinging) {
            // Snaps at the halfway point: an offset of 0.6 animates to 1, and 0.4 animates to 0.
            if (state.offset >= 0.5f) {
                state.animateTo(1)
            } else {
                state.animateTo(0)
            }
            state.isFlinging = false
        }
        return super.onPostFling(consumed, available)
    }

    override suspend fun onPreFling(available: Velocity): Velocity =
        if (state.offset != 0f) {
            applyFling(available)
        } else if (state.offset == 0f && isFirstItem() && available.x > 0f) {
            applyFling(available)
        } else {
            Velocity.Zero
        }

    /** Helper: handles fling effect on state offset */
    suspend fun applyFling(available: Velocity): Velocity {
        val remaining = flingBehavior.performFling(available.x)
        return Velocity(available.x - remaining, 0f)
    }
}
