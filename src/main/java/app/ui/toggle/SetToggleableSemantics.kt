/*
 * Passes each given x_2, u_2.a[12] and the stored Boolean to u_2.l.a.
 */
package app.ui.toggle

import x1.u_2
import x1.x_2

class SetToggleableSemantics(val value: Boolean) : (x_2) -> Unit {
    override fun invoke(newDestination: x_2) {
        u_2.l.a(newDestination, u_2.a[12], value)
    }
}
