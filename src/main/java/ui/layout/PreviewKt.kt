/*
 * Composes one element: a nested chain of helper calls, whose innermost call gets the numbers 80
 * and 4, builds the value passed to j_2.a.
 */
package ui.layout

import util.j_2
import util.q1_2
import androidx.compose.runtime.Composable
import d1.i0_2

@Composable
fun Preview() {
    j_2.a(
        qk.d_2.f(
            a1.h_2.r(
                q1_2.i(
                    y0.h_2.a_2.w,
                    80,
                    4
                ),
                mx.c_2.a.c
            ), mx.a_2.h, i0_2.a
        )
    )
}
