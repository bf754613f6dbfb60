/*
 * Builds a card-like header and a four-column forecast grid in code, and scales the whole view's
 * measured size by a multiplier so it can grow or shrink by animation. The multiplier starts at
 * zero, so the view measures to nothing until a caller runs animateMultiplier with a larger
 * target. Each animator frame stores the new value and requests layout, and onMeasure then scales
 * the measured width and height by it. Touch events go to a fling detector, and a downward fling
 * animates the view back to zero and tells collapseListener. New items reach the grid through
 * setForecastItems as DiffUtil updates.
 */
package wind.hub.presentation.forecast.preview

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.lansavel.marine.weather.R

import location.LocationFormatter
import utils.ResourceUtils
import views.BaseView
import views.CollapseListener
import views.FlingGestureListener
import forecastlist.DiffCallback
import forecastlist.ForecastPreviewAdapter
import forecastitem.ForecastPreviewItem

/**
 * Children are placed with relative-layout rules that point at each other's ids, so the icon,
 * title, divider, grid and progress bar line up only while these ids stay consistent.
 */
class ForecastPreviewView(context: Context, attrs: AttributeSet?) : BaseView(
    context, attrs, 0
), FlingGestureListener.Listener {

    private val recyclerView: RecyclerView

    private val progressBar: ProgressBar
    private val titleView: MaterialTextView

    private val adapter = ForecastPreviewAdapter()

    /**
     * Scale factor for the measured size: 0 gives a zero-size view, and 1 gives the full size.
     */
    private var multiplier = 0F

    var collapseListener: CollapseListener? = null

    lateinit var locationFormatter: LocationFormatter

    private val gestureDetector: GestureDetector

    /**
     * Each frame feeds the animated value into setMultiplier, so the layout is redone for every
     * step of the 300 ms animation.
     */
    private val animator = ValueAnimator().apply {
        duration = 300
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { setMultiplier(it.animatedValue as Float) }
    }

    init {
        val m4 = ResourceUtils.dimen(context, R.dimen.material_offset_l).toInt()
        val m3 = ResourceUtils.dimen(context, R.dimen.material_offset_m).toInt()

        val icon = AppCompatImageView(context, null).apply {
            id = 1638
            layoutParams = LayoutParams(
                ResourceUtils.dimen(context, R.dimen.material_icon_size).toInt(),
                ResourceUtils.dimen(context, R.dimen.material_icon_size).toInt()
            ).apply {
                setMargins(m4, 0, m3, 0)
                addRule(ALIGN_PARENT_START)
                addRule(ALIGN_PARENT_TOP)
            }
            setImageDrawable(ResourceUtils.drawable(context, R.drawable.ic_location_name))
        }

        titleView = MaterialTextView(context, null).apply {
            id = 1639
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(END_OF, 1638)
                addRule(ALIGN_PARENT_END)
                setMargins(0, 0, m3, 0)
            }
            setTextAppearance(context, R.style.LansaVelMaterial_TextAppearanceSemibold18)
        }

        val divider = AppCompatImageView(context, null).apply {
            id = 1641
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResourceUtils.dimen(context, R.dimen.weather_preview_divider_height).toInt()
            ).apply {
                addRule(BELOW, 1639)
                setMargins(m4, m3, m4, m3)
            }
            setBackgroundDrawable(ResourceUtils.drawable(context, R.drawable.divider))
        }

        // The grid sits below the divider, and the progress bar is also placed below the divider,
        // so both share the same slot under the header.
        recyclerView = RecyclerView(context, null).apply {
            id = 1640
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(BELOW, 1641)
                setMargins(m4, 0, m4, m3)
            }
            layoutManager = GridLayoutManager(context, 4)
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            adapter = this@ForecastPreviewView.adapter
        }

        progressBar = ProgressBar(context).apply {
            id = 1642
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(CENTER_HORIZONTAL)
                addRule(BELOW, 1641)
                addRule(ALIGN_BOTTOM)
                setMargins(0, m4, 0, m4)
            }
            indeterminateTintList = ColorStateList.valueOf(context.resources.getColor(R.color.color_control_secondary))
        }

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        addView(icon)
        addView(titleView)
        addView(divider)
        addView(recyclerView)
        addView(progressBar)

        // The progress bar is hidden from the start.
        progressBar.visibility = View.INVISIBLE

        // With multiplier still 0, this animates from 0 to 0, so the view stays collapsed until a
        // caller animates it open.
        animator.cancel()
        animateMultiplier(multiplier, 0F)

        gestureDetector = GestureDetector(context, FlingGestureListener(this))

        // A clickable view gets true back from super.onTouchEvent on ACTION_DOWN, so it keeps
        // receiving the rest of the gesture, which the fling detector needs.
        isClickable = true
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent?, velocityX: Float, velocityY: Float) {
        // Only acts when the fling started with a down event and moved downward (positive
        // velocityY), and then collapses from the current multiplier.
        if (e1.action == MotionEvent.ACTION_DOWN && velocityY > 0) {
            animator.cancel()
            animateMultiplier(multiplier, 0F)
            collapseListener?.onCollapse()
        }
    }

    /**
     * The grid is shown and the progress bar hidden before the items are applied.
     */
    fun setForecastItems(forecastPreviewItems: List<ForecastPreviewItem>) {
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
        // The diff is taken against the adapter's old list before it is replaced, so the
        // dispatched inserts, removals and moves describe the change from old to new.
        val diffResult =
            DiffUtil.calculateDiff(DiffCallback(adapter.items, forecastPreviewItems))
        adapter.items = forecastPreviewItems
        diffResult.dispatchUpdatesTo(adapter)
    }

    private fun setMultiplier(newMultiplier: Float) {
        multiplier = newMultiplier
        requestLayout()
    }

    /**
     * Calling start again restarts the animator from oldMultiplier, so passing the current
     * multiplier avoids a visible jump.
     */
    fun animateMultiplier(oldMultiplier: Float, newMultiplier: Float) {
        animator.setFloatValues(oldMultiplier, newMultiplier)
        animator.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Scale the measured size by the current expand/collapse animation value
        setMeasuredDimension(
            (measuredWidth * multiplier).toInt(),
            (measuredHeight * multiplier).toInt()
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector's result is ignored, so the normal click handling in super still decides
        // the return value.
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
