package search

/**
 * Default query callback; ignores the new query.
 */
internal object IgnoreQuery : Function1<String, Unit> {
    /**
     * A single shared default for callers who pass no callback; the query is dropped.
     */
    override fun invoke(query: String) {
    }
}
