package app.windy.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

/**
 * A non-scrolling grid layout manager for RecyclerView that takes up an even
 * sized box area on screen based on the span count and the item count.
 */
class StaticGridLayoutManager : GridLayoutManager {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val mlp: ViewGroup.MarginLayoutParams = generateDefaultLayoutParams()
        // Only params whose size matches the current computed size pass, so RecyclerView
        // regenerates any others through generateLayoutParams, which resizes them.
        return (lp is GridLayoutManager.LayoutParams && mlp.width == lp.width && mlp.height == lp.height)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp: GridLayoutManager.LayoutParams
        lp = if (orientation == RecyclerView.HORIZONTAL) {
            GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return sizeChild(lp)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val lp = GridLayoutManager.LayoutParams(c, attrs)
        return sizeChild(lp)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val mlp: GridLayoutManager.LayoutParams = if (lp is ViewGroup.MarginLayoutParams) {
            GridLayoutManager.LayoutParams(lp)
        } else {
            GridLayoutManager.LayoutParams(lp)
        }
        return sizeChild(mlp)
    }

    fun sizeChild(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Rounds up to whole rows, so 7 items over 3 spans gives 2.33, which becomes 3
        // rows.
        val rows = ceil(itemCount.toDouble() / spanCount).toInt()
        // Integer division drops leftover pixels, so 1000 px of inner width over 3 spans gives 333
        // px each.
        lp.width = (width - paddingLeft - paddingRight) / spanCount
        // Zero rows occur with no items, so height becomes 0
        // instead of dividing by zero.
        if (rows == 0) {
            lp.height = 0
        } else {
            lp.height = (height - paddingTop - paddingBottom) / rows
        }
        return lp
    }
}
