/*
 * Base type for callbacks that receive a Throwable through onError.
 */
package callbacks

abstract class ErrorHandler {
    abstract fun onError(throwable: Throwable)
}
