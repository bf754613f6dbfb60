package app.text

/**
 * Ends the interaction still held in [state] when disposed and clears [state].
 */
internal class ClearStateOnDispose(
    private val state: m0.k1_2<z.o_2?>,
    private val observer: z.l_2?,
) : m0.s0_2 {

    override fun b() {
        val interaction = state.value
        // When nothing is held, nothing is sent. Otherwise the observer gets a cancellation for
        // the held interaction.
        if (interaction != null) {
            val cancellation = z.n_2(interaction)
            observer?.a(cancellation)
            // Cleared even when observer is null.
            state.value = null
        }
    }
}
