package search

/**
 * Default search callback; does nothing.
 */
internal object DoNothing : Function0<Unit> {
    /**
     * A single shared default for callers who pass no callback; it has no effect.
     */
    override fun invoke() {
    }
}
