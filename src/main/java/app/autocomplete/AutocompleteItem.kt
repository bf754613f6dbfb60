/*
 * Describes one autocomplete entry: a required display name and an optional address.
 */
package app.autocomplete

interface AutocompleteItem {
  val name: String
  val address: String?
}
