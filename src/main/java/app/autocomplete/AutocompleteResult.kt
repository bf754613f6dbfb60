/*
 * Pairs a search query with the list of autocomplete entries returned for it.
 */
package app.autocomplete

data class AutocompleteResult(
  val query: String,
  val results: List<AutocompleteItem>,
)
