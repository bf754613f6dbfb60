package search

/**
 * The `onClick` callback for the clear (close) icon.
 * It clears the text in the search bar by calling the `onQueryChange` callback with an empty string.
 *
 * @property onQueryChange The callback to be invoked to clear the search query.
 */
internal class ClearAction(private val onQueryChange: (String) -> Unit) : Function0<Unit> {
    /**
     * An empty query makes SearchBar show the voice button again.
     */
    override fun invoke() {
        onQueryChange("")
    }
}
