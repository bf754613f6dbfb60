/*
 * Holds a resource provider and optional hour view parameters, initially null.
 */
package hourpicker

import app.windy.resources.ResourceProvider

class HourViewFactory(val resourceManager: ResourceProvider) {
    var params: HourViewParams? = null
}
