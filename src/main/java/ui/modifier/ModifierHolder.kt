/*
 * Exposes the modifier that collectInvalidated asks whether it provides a key.
 */
package ui.modifier

import sport.b_2

interface ModifierHolder : FocusState, t1.g_2 {
    val modifier: b_2
}
