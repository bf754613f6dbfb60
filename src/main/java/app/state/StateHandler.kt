package app.state

object StateHandler {
    // Any state that is not Initial, Loading or Error (null included) is treated as a value
    suspend fun <T, R> handleState(
        state: Any?,
        onLoading:suspend () -> R,
        onError:suspend (Any?)-> R,
        onEmpty: suspend () -> R,
        onValue: suspend (T)-> R,
    ) : R =
        when (
            when (state) {
                is State.Initial, is State.Loading, is State.Error -> {
                    // Initial, Loading and Error each get their own code here.
                    when (state) {
                        is State.Initial -> 3
                        is State.Loading -> 1
                        is State.Error -> 2
                        else -> throw RuntimeException("WTF?!")
                    }
                }
                else -> 0
            } ) {

            // This cast is unchecked at runtime, so a wrong T fails only where the value is used.
            0 -> onValue(state as T)
            1 -> onLoading.invoke()
            2 -> onError.invoke((state as State.Error).data)
            3 -> onEmpty.invoke()
            else -> throw NoWhenBranchMatchedException()
        }
}
