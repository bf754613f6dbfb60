/*
 * Wraps a state as an untyped value; the nested Initial, Loading and Error types mark the non-data
 * states, and all are Serializable.
 */
package app.state

import java.io.Serializable

@JvmInline
value class State<out T>(
    val value: Any?
) : Serializable {

    class Initial : Serializable

    class Loading : Serializable

    data class Error(
        val data: Any?
    ) : Serializable

    override fun toString(): String = "State(value=$value)"

    companion object
}
