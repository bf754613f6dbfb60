/*
 * A MeasureUnit with no formatting, whose displayed symbol is the raw symbol string.
 */
package app.units

import app.windy.resources.ResourceProvider

internal class BasicUnit(symbol: String, resourceManager: ResourceProvider) : MeasureUnit(symbol, resourceManager)
