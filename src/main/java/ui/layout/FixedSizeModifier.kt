/*
 * Measures its one child against a single constraint set built once from the constructor bounds,
 * and places the child at the origin at the child's own size. The constraints passed in to
 * measurement are ignored, so the parent cannot change the child's bounds. The four intrinsic-size
 * overrides and the fold, combine and predicate methods pass this modifier to shared helpers.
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

class FixedSizeModifier(
    minWidth : Int,
    minHeight : Int,
    maxWidth : Int,
    maxHeight : Int
) : r_2 {

    /**
     * The helper takes min width, max width, min height, max height, which is not the
     * constructor's parameter order.
     */
    val size = dl.b_2.b(minWidth, maxWidth, minHeight, maxHeight)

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
        // Measures with the stored bounds instead of j, so a 50 to 200 wide bound stays 50 to 200
        // whatever the parent allows.
        val placeable = measurable.z(size)
        val w = placeable.w_3
        val h = placeable.x
        // The reported size equals the child's measured size exactly, so this layer adds no space
        // around it.
        return s0(w, h, t_2.w){
            n0_2.a_2.f(this, placeable, 0, 0)
        }
    }

    override fun <R> u0(initial: R, operation: (R, h_2.b_2) -> R): R = operation(initial, this)

    override fun w0(other: h_2): h_2 = l3.b_2.b(this, other)

    override fun z(predicate: (h_2.b_2) -> Boolean): Boolean= o_2.a(this, predicate)

}
