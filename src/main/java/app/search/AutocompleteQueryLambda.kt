package app.search

// lambda to run an address autocomplete query
class AutocompleteQueryLambda(private val interactor: SearchInteractor, private val query: String) {
  /**
   * Returns Unit; callers read the outcome from SearchInteractor.autocompleteResults, not from
   * this call.
   */
  suspend operator fun invoke() {
    interactor.autocompleteApi.use(query)
  }
}
