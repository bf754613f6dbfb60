/*
 * Draws shadowBrush with shadowColorFilter into the scope. The context size is read before drawing
 * and written back afterwards, so the steps in between leave it unchanged.
 */
package app.text

internal class DrawShadowLambda(
    private val alpha: Float,
    private val shadowBrush: d1.c0_2,
    private val shadowColorFilter: d1.y_2
) : (f1.c_2) -> Unit {

    override fun invoke(drawScope: f1.c_2) {
        drawScope.B0()
        val drawContext = drawScope.i0()
        val size = drawContext.b()
        drawContext.c().e()
        drawContext.a.g(alpha, 0f)
        drawContext.a.d(c1.c_2.b)
        f1.e_2.d(drawScope, shadowBrush, shadowColorFilter)
        drawContext.c().s()
        drawContext.a(size)
    }
}
