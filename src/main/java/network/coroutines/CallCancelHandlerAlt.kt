/*
 * Cancels the wrapped Retrofit call on invoke, ignoring the nullable cause.
 */
package network.coroutines

import retrofit2.Call

internal class CallCancelHandlerAlt(private val call: Call<*>) : Function1<Throwable?, Unit> {
    public override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
