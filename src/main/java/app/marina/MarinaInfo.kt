/*
 * Marina contact details, each optional, plus a required type string.
 */
package app.marina

data class MarinaInfo(
    val phone: String?,
    val email: String?,
    val vhf: String?,
    val url: String?,
    val type: String
)
