/*
 * A no-argument function object whose every call returns false, typed as Any.
 */
package app.defaults

object ConstantFalseSupplier : Function0<Any> {
    override fun invoke(): Any {
        return false
    }
}
