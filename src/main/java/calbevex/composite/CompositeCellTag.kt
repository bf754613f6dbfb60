/*
 * Carries the child areas of a composite cell, in child order.
 */
package calbevex.composite

import weather.layers.WeatherFieldArea

data class CompositeCellTag(val params: List<WeatherFieldArea>)
