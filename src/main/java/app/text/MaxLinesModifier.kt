/*
 * Builds a modifier from the height needed for maxLines lines of textStyle. It reads density, font
 * resolver and direction from the composition. It keeps a direction-resolved style, a font state,
 * and the measured heights of one and two sample lines, and recomputes each only when its keys
 * change or its slot is still unfilled. The difference between the two heights gives the height of
 * each extra line.
 */
package app.text

private class MaxLinesModifier(
    private val maxLines: Int,
    private val textStyle: z1.x_2
) : (y0.h_2, m0.h_2, Int) -> y0.h_2 {

    override fun invoke(modifier: y0.h_2, composer: m0.h_2, index: Int): y0.h_2 {
        a0.i_2.i(index, modifier, "\$this\$composed", composer, -1027014173)
        // Zero or a negative value throws IllegalArgumentException before any slot is read.
        require(maxLines > 0) { "maxLines must be greater than 0" }
        val result: y0.h_2
        // With Int.MAX_VALUE nothing is measured and the empty modifier is returned.
        if (maxLines == Int.MAX_VALUE) {
            result = y0.h_2.a_2.w
            composer.E()
        } else {
            val density = composer.y(androidx.compose.ui.platform.a1_2.e_4) as n2.b_2
            val fontResolver = composer.y(androidx.compose.ui.platform.a1_2.h_4) as e2.j_2.a_2
            val direction = composer.y(androidx.compose.ui.platform.a1_2.k_3) as n2.j_2

            composer.e(511388516)
            val styleChanged = composer.G(textStyle) or composer.G(direction)
            var resolvedStyle = composer.f()
            // Recomputed when textStyle or direction differ from the previous pass, or when the
            // slot holds m0.h_2.a_2.a.
            if (styleChanged || resolvedStyle == m0.h_2.a_2.a) {
                resolvedStyle = com.google.gson.internal.b_2.k(textStyle, direction)
                composer.B(resolvedStyle)
            }
            composer.E()
            val style = resolvedStyle as z1.x_2

            composer.e(511388516)
            val fontChanged = composer.G(fontResolver) or composer.G(style)
            var fontState = composer.f()
            if (fontChanged || fontState == m0.h_2.a_2.a) {
                val spanStyle = style.a
                fontState = fontResolver.a(
                    spanStyle.f,
                    spanStyle.c ?: e2.v_2.B,
                    spanStyle.d?.a ?: 0,
                    spanStyle.e?.a ?: 1
                )
                composer.B(fontState)
            }
            composer.E()
            val resolvedFont = fontState as m0.y2_2

            val oneLineKeys = arrayOf(density, fontResolver, textStyle, direction, resolvedFont.value)
            composer.e(-568225417)
            var oneLineChanged = false
            for (key in oneLineKeys) {
                oneLineChanged = oneLineChanged or composer.G(key)
            }
            var oneLineHeight = composer.f()
            if (oneLineChanged || oneLineHeight == m0.h_2.a_2.a) {
                oneLineHeight = n2.i_2.b(p1_2.a(style, density, fontResolver, p1_2.a, 1))
                composer.B(oneLineHeight)
            }
            composer.E()
            val firstLineHeight = (oneLineHeight as Number).toInt()

            val twoLinesKeys = arrayOf(density, fontResolver, textStyle, direction, resolvedFont.value)
            composer.e(-568225417)
            var twoLinesChanged = false
            for (key in twoLinesKeys) {
                twoLinesChanged = twoLinesChanged or composer.G(key)
            }
            var twoLinesHeight = composer.f()
            // The sample is laid out twice, joined by a newline, so subtracting the one-line
            // height leaves the height of one added line.
            if (twoLinesChanged || twoLinesHeight == m0.h_2.a_2.a) {
                val sampleText = p1_2.a
                twoLinesHeight = n2.i_2.b(p1_2.a(style, density, fontResolver, sampleText + "\n" + sampleText, 2))
                composer.B(twoLinesHeight)
            }
            composer.E()

            // Example: one line is 20 and two lines are 36, so maxLines 3 gives (3 - 1) * (36 -
            // 20) + 20 = 52 before density.p converts it.
            val intrinsicOffset = density.p(
                (maxLines - 1) * ((twoLinesHeight as Number).toInt() - firstLineHeight) + firstLineHeight
            )
            result = a0.r1_2(0f, Float.NaN, 0f, intrinsicOffset, 5)
            composer.E()
        }
        return result
    }
}
