/*
 * Implements every l_2 method with an empty body, so none of the callbacks does anything.
 */
package app.windy.core.ui.callback

import androidx.lifecycle.l_2
import androidx.lifecycle.u_2

class LifecycleCallback: l_2 {

    override fun c() {
    }

    override fun d(owner: u_2) {
    }

    override fun i() {
    }

    override fun m(owner: u_2) {
    }

    override fun o(owner: u_2) {
    }

    override fun t(owner: u_2) {
    }
}
