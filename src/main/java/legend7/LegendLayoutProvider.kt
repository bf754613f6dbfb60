/*
 * Gathers, through injection, the resources, units manager, two text measurers and an analytics
 * mapper; it declares no methods, and only the mapper is private.
 */
package legend7

import app.analytics.AnalyticsMapper
import javax.inject.Inject
import app.calbevex.text.CalbevexLabelMeasurer
import app.calbevex.text.TextWidthMeasurer
import app.windy.resources.ResourceProvider
import units.UnitsManager

class LegendLayoutProvider @Inject constructor(
    val resources: ResourceProvider,
    val units: UnitsManager,
    val legendItemBuilder: TextWidthMeasurer,
    val legendStyle: CalbevexLabelMeasurer,
    private val legendFormatter: AnalyticsMapper,
)
