/*
 * Works as a composable modifier factory. It keeps one h0.h0_2 instance across invocations,
 * combines it with the stored state, owner, value, flags, mapping, scroller and callback into a
 * y1_2 object, and returns a modifier built from that object.
 */
package app.text

internal class ComposedTextModifier(
    val state: m2_2,
    val owner: h0.a0_2,
    val value: f2.w_2,
    val enabled: Boolean,
    val readOnly: Boolean,
    val mapping: f2.p_2,
    val scroller: p2_2,
    val onValueChange: (f2.w_2) -> Unit
) : (y0.h_2, m0.h_2, Int) -> y0.h_2 {

    override fun invoke(modifier: y0.h_2, composer: m0.h_2, index: Int): y0.h_2 {
        composer.e(58482146)
        composer.e(-492369756)
        var trackerFunction = composer.f()
        // A new h0.h0_2 is created and written back with B only when the slot equals m0.h_2.a_2.a,
        // so later invocations reuse the stored instance.
        if (trackerFunction == m0.h_2.a_2.a) {
            trackerFunction = h0.h0_2()
            composer.B(trackerFunction)
        }
        composer.E()
        val gestures = y1_2(
            state,
            owner,
            value,
            enabled,
            readOnly,
            trackerFunction as h0.h0_2,
            mapping,
            scroller,
            onValueChange
        )
        val startLine = androidx.compose.ui.platform.o1_2.a(y0.h_2.a_2.w, m1.d_2(z1_2(gestures), null))
        // This closes the first group opened above; the inner group was already closed.
        composer.E()
        return startLine
    }
}
