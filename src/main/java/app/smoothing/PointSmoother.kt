/*
 * Open-path Chaikin smoothing for screen points, with scaling and addition done on new PointF
 * objects.
 */
package app.smoothing

import android.graphics.PointF

class PointSmoother(list: ArrayList<PointF>) : ChaikinSmoother<PointF>(list, false) {

    override fun scale(factor: Float, point: PointF): PointF {
        return PointF(point.x * factor, point.y * factor)
    }

    override fun add(one: PointF, two: PointF): PointF {
        return PointF(one.x + two.x, one.y + two.y)
    }
}
