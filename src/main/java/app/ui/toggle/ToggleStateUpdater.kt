/*
 * On each n0 call, copies the Boolean that scope.c returns for z0_2.b into the given state.
 */
package app.ui.toggle

import m0.k1_2
import ui.modifier.d_2
import ui.modifier.h_2
import y.z0_2

class ToggleStateUpdater (private val state: k1_2<Boolean>) : d_2 {
    override fun n0(scope: h_2) {
        state.value = scope.c(z0_2.b)
    }
}
