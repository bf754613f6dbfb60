package apibase

import app.debug.log.DebugLogger
import api.Api as WindyApi
import app.windy.network.data.base.WindyEmptyResponse
import app.windy.network.data.base.WindyResponse
import app.windy.network.data.base.WindyResult
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseApiRepository(
    protected val apiProvider: ApiProvider,
    protected val debug: DebugLogger
) {

    /**
     * Read through the provider on each use rather than cached here.
     * Public, like the safeApi helpers: the repositories' fetchers and extension functions call them.
     */
    val api: WindyApi
        get() = apiProvider.api

    /**
     * Returns the response only on Success; a null result, another status, or any exception other
     * than cancellation gives null, and those exceptions are logged, never rethrown.
     */
    suspend fun <T : Any> safeApiGet(block: suspend () -> WindyResponse<T>?): T? {
        return try {
            val result = block()
            if (result?.result == WindyResult.Success) {
                result.response
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debug.error(e)
            null
        }
    }

    /**
     * Exceptions are logged and swallowed, so callers cannot tell whether the post succeeded.
     */
    suspend fun safeApiPost(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            debug.error(e)
        }
    }

    /**
     * True only when the call returns a Success result; exceptions are logged and give false.
     */
    suspend fun safeApiPostResult(block: suspend () -> WindyEmptyResponse?): Boolean {
        return try {
            val result = block()
            result?.result == WindyResult.Success
        } catch (e: Exception) {
            debug.error(e)
            false
        }
    }
}
