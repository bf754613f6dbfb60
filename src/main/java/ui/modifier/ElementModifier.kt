/*
 * Wraps one ModifierElement, matching only its own key by identity and returning that element's
 * value.
 */
package ui.modifier

import sport.b_2

internal class ElementModifier(
    var element: ModifierElement<*>
) : b_2() {
    override fun e(key: ProvidedValue<*>): Boolean = key === element.key

    override fun i(
        key: ComputedProvidedValue<*>
    ): Any? {
        check(key === element.key)
        return element.value
    }
}
