package app.norvazo

import android.graphics.Paint
import android.graphics.Rect
import app.datetime.LabelFormatter
import units.UnitsManager

class TideLabelMeasurer(
    val paint: Paint,
    val padding: Int,
    val labelFormatter: LabelFormatter,
    val units: UnitsManager
) {
    // Guards the shared textBounds while label text is measured
    val lock = Any()
    /**
     * Every measurement overwrites this rect, so read it only while holding lock.
     */
    val textBounds = Rect()
}
