package app.defaults

/**
 * A no-argument function returning false as Any, behaving exactly like ConstantFalseSupplier.
 */
object ConstantFalseSupplierAlt : Function0<Any> {
    override fun invoke(): Any {
        return false
    }
}
