/*
 * Bridges both a Retrofit Callback and a Play Services Task listener into one cancellable
 * continuation. Successful responses resume with a non-null body, error statuses and failures
 * resume exceptionally, and a completed Task resumes with its result, its exception or
 * cancellation.
 */
package network.coroutines

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.lang.reflect.Method
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TaskContinuationCallback(
    private val continuation: CancellableContinuation<Any?>
) : Callback<Any?>, OnCompleteListener<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                // Retrofit tags requests built from service methods with an Invocation, which
                // supplies the class and method name for the message; the !! throws if that tag is
                // absent.
                val invocation: Invocation = call.request().tag(Invocation::class.java)!!
                val method: Method = invocation.method()
                val e = KotlinNullPointerException(
                    "Response from " +
                            method.declaringClass.getName() +
                            '.' +
                            method.name +
                            " was null but response body type was declared as non-null"
                )
                continuation.resumeWithException(e)
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    /**
     * Callback from Google Play Services invoked when the [Task] completes
     */
    override fun onComplete(task: Task<Any?>) {
        with(continuation) {
            // An exception takes priority; cancellation is checked only when there is none, and
            // task.result is read only after both checks pass.
            task.exception?.let {
                continuation.resumeWithException(it)
            } ?: run {
                if (task.isCanceled) {
                    // This cancel() belongs to the continuation, reached through with, not to the
                    // task.
                    cancel()
                } else {
                    resume(task.result)
                }
            }
        }
    }
}
