/*
 * Holds a named place with optional address text and its latitude and longitude.
 */
package app.autocomplete

data class WindyAddress(
  val name: String,
  val address: String?,
  val lat: Double,
  val lon: Double,
)
