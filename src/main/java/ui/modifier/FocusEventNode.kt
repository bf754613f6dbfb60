/*
 * Node that receives focus state changes; collectInvalidated looks for it.
 */
package ui.modifier

internal interface FocusEventNode : y0.h_2.b_2 {
    fun onFocusEvent(focusState: FocusState)
}
