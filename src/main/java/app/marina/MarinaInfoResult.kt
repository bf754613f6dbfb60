/*
 * Outcome of a marina info load: loading, empty, or success with details.
 */
package app.marina

import java.io.Serializable

sealed class MarinaInfoResult : Serializable {
    data class Success(val info: MarinaInfo) : MarinaInfoResult()
    object Empty : MarinaInfoResult()
    object Loading : MarinaInfoResult()
}
