/*
 * Draws one hour cell of a picker: a full-width base image near the bottom, two marker images at
 * one and two thirds of the width, and a one-line hour label on top. Sizes come from
 * HourViewParams. onMeasure sizes each child and the view itself, then onLayout places them,
 * mirrored when gravity is End.
 */
package hourpicker

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import androidx.core.widget.TextViewCompat

@SuppressLint("ViewConstructor")
class HourView(
    context: Context,
    params: HourViewParams,
) : ViewGroup(context) {

    private val sideMargin = params.sideMargin
    private val verticalSpacing = params.verticalSpacing
    private val bottomOffset = params.bottomOffset
    private val width = params.width
    /**
     * Spacing between marker centres, truncated to whole pixels: width 300 gives 100, width 100
     * gives 33.
     */
    private val segmentWidth = (width / 3f).toInt()

    /**
     * Requests layout only when the value actually changes, because onLayout reads gravity to
     * place every child.
     */
    var gravity = Alignment.Start
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private val baseImage = AppCompatImageView(context).apply {
        setImageDrawable(params.baseImage)
    }

    private val middleImage = AppCompatImageView(context).apply {
        setImageDrawable(params.middleImage)
    }

    private val endImage = AppCompatImageView(context).apply {
        setImageDrawable(params.middleImage)
    }

    /**
     * Held to exactly one line, so onMeasure adds the height of a single text line.
     */
    private val hourText = MaterialTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(this@HourView.width - sideMargin, LayoutParams.WRAP_CONTENT)
        setTextColor(params.textColor)
        TextViewCompat.setTextAppearance(this, params.textAppearance)
        maxLines = 1
        minLines = 1
        setLines(1)
        includeFontPadding = false
    }

    var hour: CharSequence
        get() = hourText.text

        set(value) {
            hourText.text = value
        }

    /**
     * Add order sets drawing order, so the label draws over the images.
     */
    init {
        addView(baseImage)
        addView(middleImage)
        addView(endImage)
        addView(hourText)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        val right = measuredWidth - paddingRight
        val bottom = measuredHeight - paddingBottom
        // Both branches lift the base image bottomOffset above the bottom edge and rest the
        // markers on the bottom edge; only the horizontal positions and the label side differ.
        when (gravity) {
            Alignment.Start -> {
                baseImage.layout(
                    left,
                    bottom - baseImage.measuredHeight - bottomOffset,
                    right,
                    bottom - bottomOffset
                )
                // Centred on the one-third point: with segmentWidth 100 and a 20 px image, it
                // spans left+90 to left+110.
                middleImage.layout(
                    left + segmentWidth - middleImage.measuredWidth / 2,
                    bottom - middleImage.measuredHeight,
                    left + segmentWidth + middleImage.measuredWidth / 2,
                    bottom,
                )
                endImage.layout(
                    left + 2 * segmentWidth - endImage.measuredWidth / 2,
                    bottom - endImage.measuredHeight,
                    left + 2 * segmentWidth + endImage.measuredWidth / 2,
                    bottom,
                )
                hourText.layout(
                    left + sideMargin,
                    top,
                    left + sideMargin + hourText.measuredWidth,
                    top + hourText.measuredHeight,
                )
            }

            Alignment.End -> {
                baseImage.layout(
                    left,
                    bottom - baseImage.measuredHeight - bottomOffset,
                    right,
                    bottom - bottomOffset
                )
                // Mirrors Start from the right edge, centring the markers two segments and one
                // segment in from the right.
                middleImage.layout(
                    right - segmentWidth * 2 - middleImage.measuredWidth / 2,
                    bottom - middleImage.measuredHeight,
                    right - segmentWidth * 2 + middleImage.measuredWidth / 2,
                    bottom,
                )
                endImage.layout(
                    right - segmentWidth - endImage.measuredWidth / 2,
                    bottom - middleImage.measuredHeight,
                    right - segmentWidth + endImage.measuredWidth / 2,
                    bottom,
                )
                // Flush with the right padding edge instead of inset by sideMargin.
                hourText.layout(
                    right - hourText.measuredWidth,
                    top,
                    right,
                    top + hourText.measuredHeight,
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width spec falls back to the configured width; any other mode uses the
        // spec size.
        val w = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        // A zero spec means UNSPECIFIED mode, so each image takes its drawable's natural size.
        baseImage.measure(0, 0)
        middleImage.measure(0, 0)
        endImage.measure(0, 0)
        // The label always measures to the configured width minus sideMargin, whatever width the
        // parent offers.
        hourText.measure(
            MeasureSpec.makeMeasureSpec(width - sideMargin, MeasureSpec.EXACTLY),
            0
        )
        // Height is one marker, plus the label, plus verticalSpacing; the base image adds nothing.
        setMeasuredDimension(
            w,
            middleImage.measuredHeight + hourText.measuredHeight + verticalSpacing
        )
    }

    /**
     * Sets every child to 30 percent opacity when fake and back to full opacity otherwise.
     */
    fun setFake(fake: Boolean) {
        val alpha = if (fake) 0.3f else 1.0f
        (0 until childCount).forEach { i ->
            (getChildAt(i) ?: throw IndexOutOfBoundsException()).alpha = alpha
        }
    }
}
