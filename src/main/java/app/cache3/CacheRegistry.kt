/*
 * Assigns each forecast layer type the color repository that serves it, so other code can look up
 * a layer's colors, or walk every color cache at once. Some repositories serve more than one
 * layer, so a single repository can appear under several keys.
 */
package app.cache3

import layer.LayerType
import colors.ColorRepository
import colors.CurrentsColorRepository
import colors.PressureColorRepository
import colors.SnowColorRepository
import colors.SwellColorRepository
import colors.TempColorRepository
import colors.WindColorRepository

internal class CacheRegistry(
    windColors: WindColorRepository,
    snowColors: SnowColorRepository,
    swellColors: SwellColorRepository,
    tempColors: TempColorRepository,
    pressureColors: PressureColorRepository,
    currentsColors: CurrentsColorRepository
) {
    /**
     * Prate and PrateHourly share snowColors, and Wind and Gust share windColors, so entries are
     * not unique per repository.
     */
    val caches: Map<LayerType, ColorRepository> = mapOf(
        LayerType.PrateHourly to snowColors,
        LayerType.Prate to snowColors,
        LayerType.Wind to windColors,
        LayerType.Gust to windColors,
        LayerType.Pressure to pressureColors,
        LayerType.Temperature to tempColors,
        LayerType.Waves to swellColors,
        LayerType.Currents to currentsColors,
    )
}
