/*
 * Load states of a resource: Float progress, finished data, or an optional failure cause.
 */
package b8

sealed class ResourceState<T> {

    data class Loading<T>(val progress: Float) : ResourceState<T>()
    data class Success<T>(val data: T) : ResourceState<T>()
    data class Error<T>(val reason: Throwable?) : ResourceState<T>()
}
