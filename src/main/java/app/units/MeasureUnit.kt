/*
 * Base for units: holds a mutable symbol whose writes are visible across threads, plus a resource
 * provider.
 */
package app.units

import app.windy.resources.ResourceProvider

abstract class MeasureUnit(@JvmField @Volatile var symbol: String, protected val resourceManager: ResourceProvider) {

    open fun getSymbol() = symbol

}
