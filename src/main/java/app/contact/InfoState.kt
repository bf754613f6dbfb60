/*
 * Serializable screen states: loading, empty, or info rows with an optional call button and a
 * type.
 */
package app.contact

import java.io.Serializable

sealed class InfoState : Serializable {
    object Loading : InfoState()
    object Empty : InfoState()
    data class Info(
        val rows: ArrayList<ActionButton>,
        val callButton: CallButton?,
        val type: String
        ) : InfoState()
}
