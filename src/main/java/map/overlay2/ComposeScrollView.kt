/*
 * Hosts Compose content in a ScrollView that is only as tall as its content, up to the height it
 * is offered.
 */
package map.overlay2

import android.content.Context
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

class ComposeScrollView(context: Context): ScrollView(context, null) {

    private val composeView: ComposeView = ComposeView(context).apply {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    init {
        addView(composeView)
    }

    fun setContent(content: @Composable () -> Unit) {
        composeView.setContent(content)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // Measured with an unspecified height, the content reports its full height. The view then
        // takes the smaller of that and the offered size, so short content shrinks the view and
        // tall content scrolls. An offered size of 0 gives a height of 0.
        composeView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(width, minOf(height, composeView.measuredHeight))
    }

}
