/*
 * Builds a cached draw callback that paints a shadow tinted by color. Half of c1.f_2.d of the
 * scope size is passed as alpha to DrawShadowLambda.
 */
package app.text

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

private class TintModifierLambda(private val color: Long) : (a1.b_2) -> Any {

    override fun invoke(cacheScope: a1.b_2): Any {
        val scope = c1.f_2.d(cacheScope.b()) / 2f
        val shadowBrush = h0.a_2.d(cacheScope, scope)
        // API 29 and later build the filter through d1.q_2. Older versions create a
        // PorterDuffColorFilter directly.
        val porterDuffColorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
            d1.q_2.a.a(color, 5)
        } else {
            val polySettings = a0.d2_2.Y(5)
            PorterDuffColorFilter(a1.h_2.x0(color), polySettings)
        }
        return cacheScope.d(DrawShadowLambda(scope, shadowBrush, d1.y_2(porterDuffColorFilter)))
    }
}
