/*
 * Cancels the wrapped Retrofit call whenever invoked, ignoring the throwable argument.
 */
package network.coroutines

import retrofit2.Call

internal class CallCancelHandler(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        call.cancel()
    }

}
