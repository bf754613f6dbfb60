/*
 * Builds the region-support query from the camera's bounds and the name of the model the settings
 * pick for the current parameter.
 */
package map.interactor

import app.camera.CameraInfo
import app.windy.mapsettings.MapSettings
import supportedregions.SupportedRegionsComponent

class ModelAvailableMapper {
    operator fun invoke(
        mapState: MapSettings,
        modelInfo: CameraInfo,
    ): SupportedRegionsComponent.Args {
        return SupportedRegionsComponent.Args(modelInfo.bounds, mapState.modelForParameter().name)
    }
}
