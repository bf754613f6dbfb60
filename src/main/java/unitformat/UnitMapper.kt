package unitformat

import app.windy.resources.ResourceProvider

/**
 * Gives the pin bubble (iu.PinBubbleBitmapPresenter) the resources its weather condition icons
 * are taken from.
 */
class UnitMapper(val resources: ResourceProvider)
