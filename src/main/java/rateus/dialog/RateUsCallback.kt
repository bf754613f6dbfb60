package rateus.dialog

/**
 * Outcome of the rate-us flow.
 */
interface RateUsCallback {
    fun onSuccess()
    fun onFailure()
}
