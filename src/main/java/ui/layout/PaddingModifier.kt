/*
 * Lays out a child inside fixed integer padding on each side. Measurement shrinks the incoming
 * constraints by the total padding on each axis, measures the child, adds the padding back, and
 * passes each sum with the original constraints to a helper whose result becomes the reported
 * size. Placement is a separate callable object that offsets the child by left and top.
 */
package ui.layout

import app.windy.work.o_2
import r1.b0_2
import r1.d0_2
import r1.k_2
import r1.l_2
import r1.n0_2
import r1.r_2
import r1.z_2
import style2.h_2
import yo.t_2

class PaddingModifier(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) : r_2 {

    override fun d(scope: l_2, measurable: k_2, i: Int): Int =
        ba.a_2.b(this, scope, measurable, i)

    override fun h(scope: l_2, measurable: k_2, i: Int): Int =
        ba.a_2.d(this, scope, measurable, i)

    override fun k(scope: l_2, measurable: k_2, i: Int): Int =
        ba.a_2.c(this, scope, measurable, i)

    override fun r(scope: l_2, measurable: k_2, i: Int): Int =
        ba.a_2.a(this, scope, measurable, i)

    override fun d0_2.t(
        measurable: z_2,
        j: Long
    ): b0_2 {
        // With left 8 and right 8, padW is 16; with top 4 and bottom 4, padH is 8.
        val padW = left + right
        val padH = top + bottom
        // Negative deltas narrow both axes by the padding before the child is measured, so the
        // child plus its padding fits the space the parent offered.
        val placeable = measurable.z(dl.b_2.N(j, -padW, -padH))
        // A child measured 100 wide gives 116 here, passed with j to the helper whose result is
        // the reported width.
        val w = dl.b_2.m(placeable.w_3 + padW, j)
        val h = dl.b_2.l(placeable.x + padH, j)
        return s0(w, h, t_2.w,
            PaddingPlaceLambda(placeable, this@PaddingModifier)
        )
    }


    override fun <R> u0(initial: R, operation: (R, h_2.b_2) -> R): R = operation(initial, this)

    override fun w0(other: h_2): h_2 = l3.b_2.b(this, other)

    override fun z(predicate: (h_2.b_2) -> Boolean): Boolean= o_2.a(this, predicate)

    /**
     * Places the child at (left, top), so right and bottom only add space after the child and
     * never move it.
     */
    class PaddingPlaceLambda(
        private val placeable: n0_2,
        private val paddingModifier: PaddingModifier
    ) : (n0_2.a_2) -> Unit {
        override fun invoke(trueScope: n0_2.a_2){
            n0_2.a_2.f(trueScope, placeable, paddingModifier.left, paddingModifier.top)
        }

    }

}
