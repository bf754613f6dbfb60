/*
 * Resumes a coroutine with the response body on a 2xx status, even when that body is null, while
 * non-2xx responses resume with HttpException and transport failures are passed into the
 * continuation as they are.
 */
package network.coroutines

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ResponseContinuationCallback(private val continuation: CancellableContinuation<Any?>) :
    Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            continuation.resume(response.body())
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

}
