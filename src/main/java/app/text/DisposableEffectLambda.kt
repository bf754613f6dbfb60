package app.text

/**
 * Adds a disposable detector for interactions, clearing out state if the component is removed from
 * composition.
 */
private class DisposableEffectLambda(
    private val state: m0.k1_2<z.o_2?>,
    private val observer: z.l_2?
) : (m0.t0_2) -> m0.s0_2 {

    override fun invoke(effect: m0.t0_2): m0.s0_2 {
        // Each effect run gets a new disposer holding this state and observer.
        return ClearStateOnDispose(state, observer)
    }
}
