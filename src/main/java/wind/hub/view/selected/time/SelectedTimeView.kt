package wind.hub.view.selected.time

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import app.weather.selectedtime.SelectedTime

/**
 * Shows the time picked on the map timeline above it (layout map_overlay_pin, id selected_time):
 * the time on one line and the day under it.
 */
class SelectedTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val timeText = MaterialTextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
    private val dateText = MaterialTextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(timeText)
        addView(dateText)
    }

    fun setSelectedTime(selectedTime: SelectedTime) {
        timeText.text = selectedTime.time
        dateText.text = selectedTime.date
    }
}
