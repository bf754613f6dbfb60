/*
 * Single-method contract for anything that accepts an Action.
 */
package app.callback

interface ActionSink {
    fun dispatch(action: Action)
}
