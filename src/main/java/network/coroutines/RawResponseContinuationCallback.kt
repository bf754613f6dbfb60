/*
 * Resumes a coroutine with Retrofit's full Response, HTTP error statuses included, so callers
 * check status themselves; only transport failures from onFailure resume with an exception.
 */
package network.coroutines

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class RawResponseContinuationCallback(private val continuation: CancellableContinuation<Any?>) :
    Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

}
