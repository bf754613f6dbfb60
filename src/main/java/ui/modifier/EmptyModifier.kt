/*
 * Matches no key, and its i override always throws through error.
 */
package ui.modifier

import sport.b_2

internal object EmptyModifier : b_2() {
    override fun e(key: ProvidedValue<*>): Boolean = false

    override fun i(
        key: ComputedProvidedValue<*>
    ): Any? {
        error("")
    }
}
