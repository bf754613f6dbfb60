/*
 * Cancels the wrapped Retrofit call on invoke; the nullable argument is unused.
 */
package network.coroutines

import retrofit2.Call

internal class CallCancelHandlerAltTwo(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
