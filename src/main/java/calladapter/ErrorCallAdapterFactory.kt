/*
 * Retrofit offers get each Api method's return type; Deferred types get one of two adapters,
 * chosen by whether the type argument is Response, and each adapter enqueues the call and ties its
 * result to a CompletableDeferred.
 */
package calladapter

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Api methods return Deferred. Deferred<Response<T>> completes with every response; any other
 * Deferred<T> completes with the body, and a non-2xx status or a failed call completes it with the
 * error (HttpException or the IOException), which await() rethrows. Cancelling the Deferred
 * cancels the call.
 */
class ErrorCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // null lets Retrofit try its other adapter factories for non-Deferred types.
        if (getRawType(returnType) != Deferred::class.java) return null
        // A raw Deferred fails here with IllegalStateException when Retrofit builds the method's
        // adapter.
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        // Upper bound, so Deferred<out User> reads as User; for Deferred<Response<User>> this is
        // Response<User>, and the next branch passes User on.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) == Response::class.java) {
            check(responseType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
            return ResponseCallAdapter<Any>(getParameterUpperBound(0, responseType))
        }
        return BodyCallAdapter<Any>(responseType)
    }

    private class BodyCallAdapter<T : Any>(private val responseType: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            // The handler runs on every completion, but only a cancelled Deferred cancels the
            // call.
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    // A 2xx response with no body, such as a 204, also fails with HttpException.
                    if (response.isSuccessful && body != null) {
                        deferred.complete(body)
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }

    private class ResponseCallAdapter<T : Any>(private val responseType: Type) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Error statuses land here as a Response too; only onFailure fails this
                    // Deferred.
                    deferred.complete(response)
                }
            })
            return deferred
        }
    }
}
